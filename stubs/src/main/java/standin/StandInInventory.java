// Stand-in for Spigot.
package standin;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public class StandInInventory implements Inventory {
	private final InventoryType type;
	private final String title;
	private final ItemStack[] items;
	private final int storage; // slots addItem fills: a player's 36, all of the others

	public StandInInventory(InventoryType type, int size, String title) {
		this.type = type;
		this.title = title;
		this.items = new ItemStack[size];
		this.storage = type == InventoryType.PLAYER ? 36 : size;
	}

	public String getTitle() { return title; }
	@Override public int getSize() { return items.length; }
	@Override public InventoryType getType() { return type; }
	@Override public ItemStack getItem(int index) { return items[index]; }
	@Override public void setItem(int index, ItemStack item) { items[index] = item == null || item.getType() == Material.AIR ? null : item.clone(); }
	@Override public void clear(int index) { items[index] = null; }
	@Override public ItemStack[] getStorageContents() { return Arrays.copyOf(items, storage); }

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> leftovers = new HashMap<>();
		for (int a = 0; a < add.length; a++) {
			// A null item throws NullPointerException here, where Spigot rejects it with
			// IllegalArgumentException.
			int rest = add[a].getAmount();
			int max = add[a].getType().getMaxStackSize();
			for (int i = 0; i < storage && rest > 0; i++) { // first onto stacks of the same item
				if (add[a].isSimilar(items[i]) && items[i].getAmount() < max) {
					int n = Math.min(rest, max - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + n);
					rest -= n;
				}
			}
			for (int i = 0; i < storage && rest > 0; i++) { // then into empty slots
				if (items[i] == null) {
					items[i] = add[a].clone();
					items[i].setAmount(Math.min(rest, max));
					rest -= items[i].getAmount();
				}
			}
			if (rest > 0) {
				leftovers.put(a, add[a].clone());
				leftovers.get(a).setAmount(rest);
			}
		}
		return leftovers;
	}

	/** A player's own inventory: 36 storage slots (0-8 the hotbar), 4 armour slots and the off hand. */
	public static final class OfPlayer extends StandInInventory implements PlayerInventory {
		OfPlayer(String owner) { super(InventoryType.PLAYER, 41, owner); }
	}
}
