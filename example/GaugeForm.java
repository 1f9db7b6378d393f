import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.forms.jv.TGaugeBean;
import oracle.forms.properties.ID;

/**
 * Plays the Forms runtime's part: creates the bean, hands it NAME=VALUE settings ('text' as a
 * String, anything else as an Integer), reads back its name and value and shows it in a window.
 */
public class GaugeForm {
	public static void main(String[] args) {
		TGaugeBean bean = new TGaugeBean();
		bean.init(event -> System.out.println("custom event " + event.getId()));
		for(String arg : args){
			int eq = arg.indexOf('=');
			String name = arg.substring(0, eq);
			String text = arg.substring(eq + 1);
			Object value;
			if(text.length() > 1 && text.startsWith("'") && text.endsWith("'")){
				value = text.substring(1, text.length() - 1);
			}else{
				value = Integer.valueOf(text);
			}
			System.out.println(name + " " + bean.setProperty(ID.registerProperty(name), value));
		}
		System.out.println(bean.getProperty(ID.registerProperty("GAUGE_NAME")));
		System.out.println(bean.getProperty(ID.registerProperty("GAUGE_VAL")));

		Frame frame = new Frame("GaugeForm");
		frame.add(bean);
		frame.setSize(160, 360);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				frame.dispose();
			}
		});
		frame.setVisible(true);
	}
}
