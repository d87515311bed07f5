// Stand-in for Spigot.
package org.bukkit.event.inventory;

import java.util.Set;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

public class InventoryDragEvent extends InventoryInteractEvent {
	private static final HandlerList handlers = new HandlerList();
	@Override public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
	private final Set<Integer> rawSlots;

	/** rawSlots count the top inventory's slots, then the bottom's. */
	public InventoryDragEvent(InventoryView view, Set<Integer> rawSlots) {
		super(view);
		this.rawSlots = rawSlots;
	}

	public Set<Integer> getRawSlots() { return rawSlots; }
}
