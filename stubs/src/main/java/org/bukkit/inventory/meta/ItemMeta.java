// Stand-in for Spigot.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta {
	boolean hasDisplayName();

	String getDisplayName();

	void setDisplayName(String name);
	boolean hasLore();

	List<String> getLore();
	void setLore(List<String> lore);
	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
}
