// Stand-in for Spigot.
package org.bukkit;

import java.util.*;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	/**
	 * Unlike Spigot, whose setServer refuses to replace a server already set, this setter
	 * overwrites it each time.
	 */
	private static Server server;
	private Bukkit() {}
	public static Server getServer() { return server; }

	/** Sets (or with null, clears) the running server. */
	public static void setServer(Server server) { Bukkit.server = server; }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static Inventory createInventory(InventoryHolder owner, int size, String title) { return server.createInventory(owner, size, title); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static Player getPlayer(UUID id) { return server.getPlayer(id); }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static boolean getOnlineMode() { return server.getOnlineMode(); }
	public static String getVersion() { return server.getVersion(); }
	public static String getName() { return server.getName(); }
}
