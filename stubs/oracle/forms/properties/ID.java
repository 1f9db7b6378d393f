// Stand-in for the Forms client runtime's class of this name: the runtime itself is not here.
package oracle.forms.properties;

import java.util.HashMap;
import java.util.Map;

/**
 * A named property. Each name is registered once, so the same name always gives the same ID.
 */
public class ID {
	private static final Map<String, ID> registered = new HashMap<String, ID>();

	private final String name;

	private ID(String name) {
		this.name = name;
	}

	public static synchronized ID registerProperty(String name) {
		ID id = registered.get(name);
		if(id == null){
			id = new ID(name);
			registered.put(name, id);
		}
		return id;
	}

	public String toString() {
		return name;
	}
}
