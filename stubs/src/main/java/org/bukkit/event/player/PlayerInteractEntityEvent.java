// Stand-in for Spigot.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Not Cancellable here, though Spigot's event is.
 */
public class PlayerInteractEntityEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();
	@Override public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
	private final Entity clicked;
	private final EquipmentSlot hand;

	public PlayerInteractEntityEvent(Player who, Entity clickedEntity, EquipmentSlot hand) {
		super(who);
		this.clicked = clickedEntity;
		this.hand = hand;
	}

	public Entity getRightClicked() { return clicked; }
	public EquipmentSlot getHand() { return hand; }
}
