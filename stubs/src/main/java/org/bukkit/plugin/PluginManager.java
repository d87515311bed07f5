// Stand-in for Spigot.
package org.bukkit.plugin;

import org.bukkit.event.*;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);
	void callEvent(Event event);
	Plugin getPlugin(String name);
	boolean isPluginEnabled(String name);
}
