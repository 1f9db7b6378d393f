// Stand-in for the Forms client runtime's class of this name: the runtime itself is not here.
package oracle.forms.ui;

import java.awt.BorderLayout;
import java.awt.Panel;

import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/**
 * Base of a bean: a panel laid out with a BorderLayout that keeps the handler given to init and
 * hands each custom event to the event's own handler.
 */
public class VBean extends Panel {
	private IHandler handler;

	public VBean() {
		super(new BorderLayout());
	}

	public void init(IHandler handler) {
		this.handler = handler;
	}

	public void dispatchCustomEvent(CustomEvent event) {
		event.getHandler().handleCustomEvent(event);
	}

	/**
	 * The base has no properties of its own.
	 */
	public Object getProperty(ID property) {
		return null;
	}
}
