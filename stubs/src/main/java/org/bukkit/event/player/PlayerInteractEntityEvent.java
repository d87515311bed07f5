// Part of the stand-in for the Spigot server.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractEntityEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	@Override public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
	private final Entity clicked;
	private final EquipmentSlot hand;
	private boolean cancel;

	public PlayerInteractEntityEvent(Player who, Entity clickedEntity, EquipmentSlot hand) {
		super(who);
		this.clicked = clickedEntity;
		this.hand = hand;
	}

	public Entity getRightClicked() { return clicked; }
	public EquipmentSlot getHand() { return hand; }
	@Override public boolean isCancelled() { return cancel; }
	@Override public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
