// Stand-in for Spigot.
package org.bukkit.event.inventory;

import java.util.Set;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

public class InventoryDragEvent extends InventoryInteractEvent {
	private static final HandlerList handlers = new HandlerList();
	@Override public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
	private final Set<Integer> slots;

	public InventoryDragEvent(InventoryView view, Set<Integer> slots) {
		super(view);
		this.slots = slots;
	}

	public Set<Integer> getInventorySlots() { return slots; }
}
