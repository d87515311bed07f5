// Stand-in for Spigot.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
