// Stand-in for Spigot.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;

/**
 * Not Cancellable and holds no item, block or hand, unlike Spigot's event.
 */
public class PlayerInteractEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();
	@Override public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
	private final Action action;

	public PlayerInteractEvent(Player who, Action action) {
		super(who);
		this.action = action;
	}

	public Action getAction() { return action; }
}
