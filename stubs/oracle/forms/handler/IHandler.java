// Stand-in for the Forms client runtime's interface of this name: the runtime itself is not here.
package oracle.forms.handler;

import oracle.forms.ui.CustomEvent;

/**
 * The runtime's side of a bean: it receives the custom events that the bean dispatches.
 */
public interface IHandler {
	void handleCustomEvent(CustomEvent event);
}
