// Stand-in for Spigot.
package org.bukkit.configuration;

import java.util.*;

import org.bukkit.inventory.ItemStack;

/** A section of a configuration: a view of a map in which a nested section is a map too. */
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map;
	/** Values of addDefault, for paths without a value. */
	protected MemorySection defaults;

	public MemorySection() { this(new LinkedHashMap<>()); }
	private MemorySection(Map<String, Object> map) { this.map = map; }

	/**
	 * A view made here has no defaults, so get on a section returned by get or
	 * getConfigurationSection never falls back to addDefault values; in Spigot a nested section
	 * reads the root's defaults at its full path.
	 */
	@SuppressWarnings("unchecked")
	private static MemorySection view(Object map) { return new MemorySection((Map<String, Object>) map); }

	@Override
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		map.forEach((key, value) -> {
			keys.add(key);
			if (deep && value instanceof Map) for (String k : view(value).getKeys(true)) keys.add(key + "." + k);
		});
		return keys;
	}

	// The map holding the last key of the path (made when create is true), or null.
	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String path, boolean create) {
		Map<String, Object> section = map;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1 && section != null; i++) {
			if (create && !(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<>());
			Object next = section.get(keys[i]);
			section = next instanceof Map ? (Map<String, Object>) next : null;
		}
		return section;
	}

	private static String last(String path) { return path.substring(path.lastIndexOf('.') + 1); }
	public boolean contains(String path) { return get(path) != null; }
	public boolean isSet(String path) { return parent(path, false) != null && parent(path, false).get(last(path)) != null; }

	public Object get(String path) {
		Object value = isSet(path) ? parent(path, false).get(last(path)) : null;
		if (value == null && defaults != null) return defaults.get(path);
		return value instanceof Map ? view(value) : value;
	}

	public void set(String path, Object value) {
		if (value == null && parent(path, false) != null) parent(path, false).remove(last(path));
		else if (value != null) parent(path, true).put(last(path), value instanceof MemorySection ? ((MemorySection) value).map : value);
	}

	public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
	public boolean getBoolean(String path) { return getBoolean(path, false); }
	public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean ? (Boolean) get(path) : def; }
	public ItemStack getItemStack(String path) { return get(path) instanceof ItemStack ? (ItemStack) get(path) : null; }
	public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }
	public ConfigurationSection getConfigurationSection(String path) { return isConfigurationSection(path) ? (ConfigurationSection) get(path) : null; }

	public ConfigurationSection createSection(String path) {
		set(path, new LinkedHashMap<>());
		return getConfigurationSection(path);
	}

	public void addDefault(String path, Object value) {
		if (defaults == null) defaults = new MemorySection();
		defaults.set(path, value);
	}
}
