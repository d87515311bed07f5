// Stand-in for Spigot.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerQuitEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();
	@Override public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
	/**
	 * Has no quit message, unlike Spigot's event.
	 */
	public PlayerQuitEvent(Player who) { super(who); }
}
