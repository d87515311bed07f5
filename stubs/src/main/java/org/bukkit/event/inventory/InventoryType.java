// Stand-in for Spigot.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, PLAYER, CRAFTING;

	public enum SlotType {
		CONTAINER, OUTSIDE
	}
}
