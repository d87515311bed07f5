// Stand-in for Spigot.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	private boolean enabled;
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private Logger logger;

	// The server's loader calls this right after constructing the plug-in.
	private void init(Server server, PluginDescriptionFile description, File dataFolder, Logger logger) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.logger = logger;
	}

	public final Server getServer() { return server; }
	@Override public final PluginDescriptionFile getDescription() { return description; }
	@Override public final String getName() { return description.getName(); }
	public final File getDataFolder() { return dataFolder; }
	@Override public Logger getLogger() { return logger; }
	@Override public final boolean isEnabled() { return enabled; }
	protected final ClassLoader getClassLoader() { return getClass().getClassLoader(); }
	public InputStream getResource(String filename) { return getClassLoader().getResourceAsStream(filename); }
	public void onEnable() {}
	public void onDisable() {}

	protected final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) onEnable();
			else onDisable();
		}
	}

	public void saveResource(String resourcePath, boolean replace) {
		File out = new File(dataFolder, resourcePath);
		try (InputStream in = getResource(resourcePath)) {
			if (in == null) throw new IllegalArgumentException("No resource " + resourcePath + " in " + getName());
			// Returns silently when the file exists, where Spigot logs a warning.
			if (out.exists() && !replace) return;
			out.getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logger.severe("Could not save " + out + ": " + e);
		}
	}

	/** The plugin.yml command of this plug-in with that name or alias, or null. */
	public PluginCommand getCommand(String name) {
		// Neither lowercases the name nor tries the plugin:name form, as Spigot's lookup does.
		PluginCommand command = server.getPluginCommand(name);
		return command != null && command.getPlugin() == this ? command : null;
	}
}
