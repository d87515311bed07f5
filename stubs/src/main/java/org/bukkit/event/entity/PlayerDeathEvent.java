// Stand-in for Spigot.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class PlayerDeathEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	@Override public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
	private final Player player;
	public PlayerDeathEvent(Player player) { this.player = player; }
	public Player getEntity() { return player; }
}
