// Stand-in for Spigot.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public abstract class InventoryInteractEvent extends InventoryEvent implements Cancellable {
	/**
	 * A plain flag, where Spigot keeps an Event.Result that cancelling sets to DENY.
	 */
	private boolean cancel;
	public InventoryInteractEvent(InventoryView transaction) { super(transaction); }
	public HumanEntity getWhoClicked() { return transaction.getPlayer(); }
	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
