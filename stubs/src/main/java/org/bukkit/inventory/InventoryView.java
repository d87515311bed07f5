// Stand-in for Spigot.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {
	private final Inventory top;
	private final Inventory bottom;
	private final HumanEntity player;
	private final String title;

	public InventoryView(Inventory top, Inventory bottom, HumanEntity player, String title) {
		this.top = top;
		this.bottom = bottom;
		this.player = player;
		this.title = title;
	}

	public Inventory getTopInventory() { return top; }
	public Inventory getBottomInventory() { return bottom; }
	public HumanEntity getPlayer() { return player; }
	public String getTitle() { return title; }
	public Inventory getInventory(int rawSlot) { return rawSlot < 0 ? null : rawSlot < top.getSize() ? top : bottom; }
	/**
	 * Only subtracts the top's size, while Spigot's convertSlot also remaps the player's armour
	 * and hotbar slots.
	 */
	public int convertSlot(int rawSlot) { return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize(); }
}
