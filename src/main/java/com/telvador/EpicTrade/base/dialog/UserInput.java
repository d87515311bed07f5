package com.telvador.EpicTrade.base.dialog;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Asks a player in chat for a line of text. A left click cancels.
 */
public abstract class UserInput implements Listener {

	private final Player p;
	private final SpigotTelvadorPlugin plugin;

	public UserInput(Player p, SpigotTelvadorPlugin plugin, String title, String subtitle) {
		this.p = p;
		this.plugin = plugin;

		// Closing the inventory first lets the player type in chat.
		p.closeInventory();
		p.sendMessage(title);
		p.sendMessage(subtitle);
		Bukkit.getPluginManager().registerEvents(this, plugin.getInstance());
	}

	/**
	 * Called on the main thread with the line the player typed
	 * @return true when done, false to wait for another line
	 */
	public abstract boolean onResult(String result);

	/**
	 * Called when the player cancels with a left click
	 */
	public abstract void onClose(Player p);

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (!e.getPlayer().equals(p)) return;
		// Cancelled so the answer is not broadcast to other players.
		e.setCancelled(true);

		String message = e.getMessage();
		// The chat event runs off the main thread, so onResult is moved onto it and may use the
		// Bukkit API.
		plugin.getScheduler().runTask(() -> {
			// Returning false keeps listening, and every later line arrives here as well.
			if (onResult(message)) HandlerList.unregisterAll(this);
		});
	}

	@EventHandler
	public void onLeftClick(PlayerInteractEvent e) {
		if (!e.getPlayer().equals(p)) return;
		if (e.getAction() != Action.LEFT_CLICK_AIR && e.getAction() != Action.LEFT_CLICK_BLOCK) return;

		// Unregisters before calling onClose, so this input takes no more lines whatever onClose
		// does.
		HandlerList.unregisterAll(this);
		onClose(p);
	}

	/**
	 * Stops waiting when the player leaves without answering
	 */
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		if (!e.getPlayer().equals(p)) return;

		// onClose is not called here; leaving counts as neither an answer nor a cancel.
		HandlerList.unregisterAll(this);
	}
}
