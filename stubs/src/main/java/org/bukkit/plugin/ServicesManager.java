// Part of the stand-in for the Spigot server.
package org.bukkit.plugin;

public interface ServicesManager {
	<T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

	/** The provider of the highest priority, or null. */
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
