// Stand-in for Spigot.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
	int getSize();
	InventoryType getType();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);
	void clear(int index);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	ItemStack[] getStorageContents();
}
