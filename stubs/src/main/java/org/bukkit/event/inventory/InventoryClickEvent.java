// Part of the stand-in for the Spigot server.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
	private static final HandlerList handlers = new HandlerList();
	@Override public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
	private final SlotType slotType;
	private final int rawSlot;
	private final ClickType click;

	/** rawSlot counts the top inventory's slots, then the bottom's; below 0 is outside the window. */
	public InventoryClickEvent(InventoryView view, SlotType type, int rawSlot, ClickType click) {
		super(view);
		this.slotType = type;
		this.rawSlot = rawSlot;
		this.click = click;
	}

	/** The clicked inventory (top or bottom), null outside the window. */
	public Inventory getClickedInventory() {
		if (rawSlot < 0) return null;
		return rawSlot < getView().getTopInventory().getSize() ? getView().getTopInventory() : getView().getBottomInventory();
	}

	/** The slot in the clicked inventory. */
	public int getSlot() {
		int top = getView().getTopInventory().getSize();
		return rawSlot < top ? rawSlot : rawSlot - top;
	}

	public int getRawSlot() { return rawSlot; }
	public SlotType getSlotType() { return slotType; }
	public ClickType getClick() { return click; }

	public ItemStack getCurrentItem() {
		Inventory clicked = getClickedInventory();
		return clicked == null ? null : clicked.getItem(getSlot());
	}
}
