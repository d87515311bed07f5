// Stand-in for Spigot.
package org.bukkit.entity;

import org.bukkit.inventory.*;

public interface HumanEntity extends LivingEntity {
	PlayerInventory getInventory();

	InventoryView getOpenInventory();

	InventoryView openInventory(Inventory inventory);
	void closeInventory();
}
