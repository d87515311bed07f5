// Part of the stand-in for the Spigot server.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {
	PlayerInventory getInventory();

	/** The open window; without one, the player's own crafting view titled "Crafting". */
	InventoryView getOpenInventory();

	/** Opens the inventory as a window, closing the open one first (InventoryCloseEvent). */
	InventoryView openInventory(Inventory inventory);
	void closeInventory();
}
