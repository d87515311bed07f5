// Part of the stand-in for the Spigot server.
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
