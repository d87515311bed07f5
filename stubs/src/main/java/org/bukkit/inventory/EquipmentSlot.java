// Stand-in for Spigot.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND
}
