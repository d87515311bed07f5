// Stand-in for Spigot.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.*;

public class EntityPickupItemEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	@Override public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
	private final LivingEntity entity;
	private boolean cancel;
	/**
	 * Carries no Item or remaining count, unlike Spigot's event.
	 */
	public EntityPickupItemEvent(LivingEntity entity) { this.entity = entity; }
	public LivingEntity getEntity() { return entity; }
	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
