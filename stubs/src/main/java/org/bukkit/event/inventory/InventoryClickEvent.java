// Stand-in for Spigot.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.*;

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

	public Inventory getClickedInventory() {
		return rawSlot < 0 ? null : rawSlot < getInventory().getSize() ? getInventory() : getView().getBottomInventory();
	}

	/**
	 * Only subtracts the top's size, while Spigot also remaps the player's hotbar, which comes
	 * last in the raw slots.
	 */
	public int getSlot() { return rawSlot < getInventory().getSize() ? rawSlot : rawSlot - getInventory().getSize(); }
	public SlotType getSlotType() { return slotType; }
	public ClickType getClick() { return click; }

	public ItemStack getCurrentItem() {
		Inventory clicked = getClickedInventory();
		return clicked == null ? null : clicked.getItem(getSlot());
	}
}
