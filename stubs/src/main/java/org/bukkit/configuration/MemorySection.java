// Part of the stand-in for the Spigot server.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public class MemorySection implements ConfigurationSection {
	/** The values in order; a nested section is a MemorySection. */
	private final Map<String, Object> map = new LinkedHashMap<>();
	/** Values of addDefault, for paths without a value. */
	protected MemorySection defaults;

	@Override
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof MemorySection) {
				for (String k : ((MemorySection) e.getValue()).getKeys(true)) keys.add(e.getKey() + "." + k);
			}
		}
		return keys;
	}

	// The section holding the last key of the path (made when create is true), or null.
	private MemorySection parent(String path, boolean create) {
		MemorySection section = this;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1 && section != null; i++) {
			if (create && !(section.map.get(keys[i]) instanceof MemorySection)) section.map.put(keys[i], new MemorySection());
			Object next = section.map.get(keys[i]);
			section = next instanceof MemorySection ? (MemorySection) next : null;
		}
		return section;
	}

	private static String last(String path) { return path.substring(path.lastIndexOf('.') + 1); }

	@Override public boolean contains(String path) { return get(path) != null; }
	@Override public boolean isSet(String path) { return parent(path, false) != null && parent(path, false).map.get(last(path)) != null; }

	@Override
	public Object get(String path) {
		Object value = isSet(path) ? parent(path, false).map.get(last(path)) : null;
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	@Override
	public void set(String path, Object value) {
		if (value == null && parent(path, false) != null) parent(path, false).map.remove(last(path));
		else if (value != null) parent(path, true).map.put(last(path), value);
	}

	@Override public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
	@Override public boolean getBoolean(String path) { return getBoolean(path, false); }
	@Override public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean ? (Boolean) get(path) : def; }
	@Override public ItemStack getItemStack(String path) { return get(path) instanceof ItemStack ? (ItemStack) get(path) : null; }
	@Override public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		return isConfigurationSection(path) ? (ConfigurationSection) get(path) : null;
	}

	@Override
	public ConfigurationSection createSection(String path) {
		MemorySection section = new MemorySection();
		set(path, section);
		return section;
	}

	@Override
	public void addDefault(String path, Object value) {
		if (defaults == null) defaults = new MemorySection();
		defaults.set(path, value);
	}

	@Override public String toString() { return map.toString(); }
}
