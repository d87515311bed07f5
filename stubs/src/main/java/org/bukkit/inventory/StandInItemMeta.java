// Part of the stand-in for the Spigot server.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.SkullMeta;

/** The meta of every item (a SkullMeta too), kept as it is serialized: display-name, lore, enchants, skull-owner. */
class StandInItemMeta implements SkullMeta {
	private final Map<String, Object> fields = new LinkedHashMap<>();

	/** A meta made from serialized fields (copied). */
	static StandInItemMeta deserialize(Map<?, ?> map) {
		StandInItemMeta meta = new StandInItemMeta();
		for (Map.Entry<?, ?> e : map.entrySet()) meta.put(String.valueOf(e.getKey()), e.getValue());
		return meta;
	}

	// Stores a copy of the value; null, "" and empty lists or maps remove the field.
	private void put(String key, Object value) {
		Object copy = value == null ? null : value.toString();
		if (value instanceof List) {
			List<String> list = new ArrayList<>();
			for (Object o : (List<?>) value) list.add(String.valueOf(o));
			copy = list;
		} else if (value instanceof Map) {
			Map<String, Integer> map = new LinkedHashMap<>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put(String.valueOf(e.getKey()), ((Number) e.getValue()).intValue());
			copy = map;
		}
		if (copy == null || "".equals(copy) || copy.equals(new ArrayList<>()) || copy.equals(new LinkedHashMap<>())) fields.remove(key);
		else fields.put(key, copy);
	}

	Map<String, Object> serialize() { return clone().fields; }
	boolean isEmpty() { return fields.isEmpty(); }
	@Override public boolean hasDisplayName() { return fields.containsKey("display-name"); }
	@Override public String getDisplayName() { return hasDisplayName() ? (String) fields.get("display-name") : ""; }
	@Override public void setDisplayName(String name) { put("display-name", name); }
	@Override public boolean hasLore() { return fields.containsKey("lore"); }
	@Override public void setLore(List<String> lore) { put("lore", lore); }
	@Override public String getOwner() { return (String) fields.get("skull-owner"); }

	@Override
	@SuppressWarnings("unchecked")
	public List<String> getLore() {
		return hasLore() ? new ArrayList<>((List<String>) fields.get("lore")) : null;
	}

	@Override
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		Map<Object, Object> enchants = new LinkedHashMap<>();
		if (fields.get("enchants") != null) enchants.putAll((Map<?, ?>) fields.get("enchants"));
		boolean changed = !Integer.valueOf(level).equals(enchants.put(ench.getName(), level));
		put("enchants", enchants);
		return changed;
	}

	@Override
	public boolean setOwner(String owner) {
		put("skull-owner", owner);
		return true;
	}

	@Override public StandInItemMeta clone() { return deserialize(fields); }
	@Override public boolean equals(Object o) { return o instanceof StandInItemMeta && fields.equals(((StandInItemMeta) o).fields); }
	@Override public int hashCode() { return fields.hashCode(); }
	@Override public String toString() { return fields.toString(); }
}
