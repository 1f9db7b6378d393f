// Stand-in for the Forms client runtime's class of this name: the runtime itself is not here.
package oracle.forms.ui;

import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/**
 * An event that a bean sends to a handler, named by an ID.
 */
public class CustomEvent {
	private final IHandler handler;
	private final ID id;

	public CustomEvent(IHandler handler, ID id) {
		this.handler = handler;
		this.id = id;
	}

	public IHandler getHandler() {
		return handler;
	}

	public ID getId() {
		return id;
	}
}
