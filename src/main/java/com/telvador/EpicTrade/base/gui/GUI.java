package com.telvador.EpicTrade.base.gui;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/**
 * A window of buttons shown to one player. It opens on the next tick after construction
 * and listens only while its window is open.
 */
public abstract class GUI implements Listener {

	protected final Player p;
	protected final SpigotTelvadorPlugin plugin;

	private Inventory inventory;
	private HashMap<Integer, List<Action>> actions = new HashMap<>();

	public GUI(Player p, SpigotTelvadorPlugin plugin) {
		this.p = p;
		this.plugin = plugin;
		// Opening waits a tick, so subclass fields are set before construct runs.
		reopen();
	}

	/**
	 * Lays out the window
	 */
	protected abstract void construct(Model model);

	public String getCurrentTitle() {
		return plugin.getName();
	}

	public int getCurrentSlots() {
		// Six rows of nine. PageableGUI puts its controls in the last row.
		return 54;
	}

	/**
	 * Builds and opens the window again on the next tick
	 */
	public void reopen() {
		plugin.getScheduler().runTask(this::open);
	}

	private void open() {
		Model model = new Model();
		model.setTitle(getCurrentTitle());
		model.setSlots(getCurrentSlots());
		construct(model);

		Inventory created = Bukkit.createInventory(null, model.getSlots(), model.getTitle());
		HashMap<Integer, List<Action>> createdActions = new HashMap<>();
		model.getEntries().forEach((slot, entry) -> {
			Button button = new Button();
			entry.button(button);
			// Slots whose item is missing or air stay empty and get no actions, so unknown
			// materials leave a gap.
			if (button.item() != null && button.item().get().getType() != Material.AIR) {
				// Model slots count from 1 and inventory slots from 0, so slot 46 lands at index
				// 45, the first of the bottom row.
				created.setItem(slot - 1, button.item().get());
				createdActions.put(slot - 1, button.getActions());
			}
		});

		// Opening closes the window shown before; if it was this GUI's, that unregisters it
		p.openInventory(created);
		inventory = created;
		actions = createdActions;
		// Registers only once the window is open, so inventory is never null when a handler runs.
		Bukkit.getPluginManager().registerEvents(this, plugin.getInstance());
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// Cancels every click while the window is open, so no item can be taken from it or put
		// into it.
		if (!e.getWhoClicked().equals(p) || !inventory.equals(e.getInventory())) return;
		e.setCancelled(true);

		// Clicks in the player's own inventory do nothing
		if (!inventory.equals(e.getClickedInventory())) return;
		// Clicks with no ActionType (middle, number keys, ...) are cancelled but run nothing.
		ActionType type = ActionType.fromClickType(e.getClick());
		List<Action> list = actions.get(e.getSlot());
		if (type != null && list != null) {
			list.forEach(action -> action.onClick(type, p));
		}
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		if (e.getPlayer().equals(p) && inventory.equals(e.getInventory())) {
			HandlerList.unregisterAll(this);
		}
	}
}
