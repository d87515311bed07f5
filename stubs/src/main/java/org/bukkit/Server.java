// Part of the stand-in for the Spigot server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	String getName();
	String getVersion();
	boolean getOnlineMode();
	Collection<? extends Player> getOnlinePlayers();
	Player getPlayer(String name);
	Player getPlayer(UUID id);
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	ServicesManager getServicesManager();
	ConsoleCommandSender getConsoleSender();
	PluginCommand getPluginCommand(String name);
	Inventory createInventory(InventoryHolder owner, int size, String title);
}
