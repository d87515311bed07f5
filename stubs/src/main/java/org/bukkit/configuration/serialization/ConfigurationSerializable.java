// Stand-in for Spigot.
package org.bukkit.configuration.serialization;

import java.util.Map;

/** An object a configuration can store; its class has a static deserialize(Map) making it from serialize()'s map. */
public interface ConfigurationSerializable {
	Map<String, Object> serialize();
}
