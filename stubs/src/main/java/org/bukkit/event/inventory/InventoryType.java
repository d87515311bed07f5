// Part of the stand-in for the Spigot server.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, PLAYER, CRAFTING;

	/** Kinds of slots of a window. */
	public enum SlotType {
		CONTAINER, QUICKBAR, OUTSIDE
	}
}
