// Part of the stand-in for the Spigot server.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {
	String getName();
	PluginDescriptionFile getDescription();
	Logger getLogger();
	boolean isEnabled();
	Server getServer();
	File getDataFolder();
	void onEnable();
	void onDisable();
}
