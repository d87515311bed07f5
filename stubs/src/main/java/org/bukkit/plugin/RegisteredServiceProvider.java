// Stand-in for Spigot.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	private final T provider;
	private final Plugin plugin;

	/**
	 * Drops the service and the priority, where Spigot keeps both.
	 */
	public RegisteredServiceProvider(Class<T> service, T provider, ServicePriority priority, Plugin plugin) {
		this.provider = provider;
		this.plugin = plugin;
	}

	public T getProvider() { return provider; }
	public Plugin getPlugin() { return plugin; }
}
