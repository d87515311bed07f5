// Part of the stand-in for the Spigot server.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND
}
