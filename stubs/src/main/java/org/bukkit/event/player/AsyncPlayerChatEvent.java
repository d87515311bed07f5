// Stand-in for Spigot.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	@Override public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
	private String message;
	private boolean cancel;

	/**
	 * Has no setMessage, format or recipients, unlike Spigot's event.
	 */
	public AsyncPlayerChatEvent(Player who, String message) {
		super(who);
		this.message = message;
	}

	public String getMessage() { return message; }
	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
