// Stand-in for Spigot.
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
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
