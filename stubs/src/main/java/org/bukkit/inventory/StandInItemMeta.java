// Stand-in for Spigot.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.SkullMeta;

/** The meta of every item (a SkullMeta too), kept as it is serialized: display-name, lore, enchants, skull-owner. */
class StandInItemMeta implements SkullMeta {
	final Map<String, Object> fields = new LinkedHashMap<>();

	StandInItemMeta() {}

	StandInItemMeta(Map<?, ?> serialized) {
		serialized.forEach((key, value) -> put(String.valueOf(key), value));
	}

	// Stores a copy of the value; null, "" and empty lists or maps remove the field.
	private void put(String key, Object value) {
		Object copy = value instanceof List ? new ArrayList<>((List<?>) value) : value instanceof Map ? new LinkedHashMap<>((Map<?, ?>) value) : value;
		if (copy == null || copy.equals("") || copy.equals(new ArrayList<>()) || copy.equals(new LinkedHashMap<>())) fields.remove(key);
		else fields.put(key, copy);
	}

	boolean isEmpty() { return fields.isEmpty(); }
	@Override public boolean hasDisplayName() { return fields.containsKey("display-name"); }
	@Override public String getDisplayName() { return hasDisplayName() ? (String) fields.get("display-name") : ""; }
	@Override public void setDisplayName(String name) { put("display-name", name); }
	@Override public boolean hasLore() { return fields.containsKey("lore"); }
	@Override public void setLore(List<String> lore) { put("lore", lore); }

	@Override
	@SuppressWarnings("unchecked")
	public List<String> getLore() { return hasLore() ? new ArrayList<>((List<String>) fields.get("lore")) : null; }

	/**
	 * ignoreLevelRestriction is ignored here; Bukkit refuses an out-of-range level unless it is
	 * set.
	 */
	@Override
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		Map<Object, Object> enchants = new LinkedHashMap<>((Map<?, ?>) fields.getOrDefault("enchants", new LinkedHashMap<>()));
		boolean changed = !Integer.valueOf(level).equals(enchants.put(ench.getName(), level));
		fields.put("enchants", enchants);
		return changed;
	}

	@Override
	public boolean setOwner(String owner) {
		put("skull-owner", owner);
		return true;
	}

	@Override public StandInItemMeta clone() { return new StandInItemMeta(fields); }
	@Override public boolean equals(Object o) { return o instanceof StandInItemMeta && fields.equals(((StandInItemMeta) o).fields); }
	@Override public int hashCode() { return fields.hashCode(); }
}
