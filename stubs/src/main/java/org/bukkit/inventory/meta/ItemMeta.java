// Part of the stand-in for the Spigot server.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();

	/** The name, "" when none. */
	String getDisplayName();

	/** Sets the name (null or "" removes it). */
	void setDisplayName(String name);
	boolean hasLore();

	/** A copy of the lore, null when none. */
	List<String> getLore();
	void setLore(List<String> lore);
	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
	ItemMeta clone();
}
