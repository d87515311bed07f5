// Part of the stand-in for the Spigot server.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	/** Registers the listener's methods that carry @EventHandler and take one event. */
	void registerEvents(Listener listener, Plugin plugin);

	/** Passes the event to every listener registered for it, in registration order. */
	void callEvent(Event event);
	Plugin getPlugin(String name);
	boolean isPluginEnabled(String name);
}
