// Stand-in for Spigot.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	@Override public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
	private boolean cancel;
	/**
	 * Carries no dropped Item, unlike Spigot's getItemDrop.
	 */
	public PlayerDropItemEvent(Player who) { super(who); }
	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
