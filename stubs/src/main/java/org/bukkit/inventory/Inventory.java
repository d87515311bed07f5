// Part of the stand-in for the Spigot server.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
	int getSize();
	InventoryType getType();

	/** The item in the slot, null when empty. */
	ItemStack getItem(int index);

	/** Puts a copy of the item into the slot (null or AIR empties it). */
	void setItem(int index, ItemStack item);
	void clear(int index);

	/** Adds the items, stacking them up to their max stack size; returns what did not fit, by argument index. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
	ItemStack[] getContents();

	/** The slots that hold ordinary items (a player's 36, not armour or off hand). */
	ItemStack[] getStorageContents();
}
