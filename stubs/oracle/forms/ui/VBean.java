// Stand-in for the Forms client runtime's class of this name: the runtime itself is not here.
package oracle.forms.ui;

import java.awt.BorderLayout;
import java.awt.Panel;

import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/**
 * Base of a bean: a panel laid out with a BorderLayout that hands each custom event to the
 * event's own handler.
 */
public class VBean extends Panel {
	public VBean() {
		super(new BorderLayout());
	}

	/**
	 * The bean keeps its own handler, so the base keeps nothing here.
	 */
	public void init(IHandler handler) {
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
