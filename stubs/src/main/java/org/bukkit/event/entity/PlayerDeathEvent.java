// Stand-in for Spigot.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.inventory.ItemStack;

/**
 * Has no death message and no setKeepInventory, unlike Spigot's event.
 */
public class PlayerDeathEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	@Override public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
	private final Player player;
	private final List<ItemStack> drops;
	private int droppedExp;

	public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp) {
		this.player = player;
		this.drops = drops;
		this.droppedExp = droppedExp;
	}

	public Player getEntity() { return player; }
	public List<ItemStack> getDrops() { return drops; }
	public int getDroppedExp() { return droppedExp; }
	public void setDroppedExp(int exp) { droppedExp = exp; }
	/** The stand-in has no keepInventory game rule: a death always empties the inventory. */
	public boolean getKeepInventory() { return false; }
}
