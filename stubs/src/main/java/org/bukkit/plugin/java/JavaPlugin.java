// Part of the stand-in for the Spigot server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private boolean enabled;
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private File file;
	private Logger logger;
	public JavaPlugin() {}

	// The server's loader calls this right after constructing the plug-in.
	private void init(Server server, PluginDescriptionFile description, File dataFolder, File file, Logger logger) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.file = file;
		this.logger = logger;
	}

	@Override public final Server getServer() { return server; }
	@Override public final PluginDescriptionFile getDescription() { return description; }
	@Override public final String getName() { return description.getName(); }
	@Override public final File getDataFolder() { return dataFolder; }
	@Override public Logger getLogger() { return logger; }
	@Override public final boolean isEnabled() { return enabled; }

	/** Enables (onEnable) or disables (onDisable) the plug-in. */
	protected final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) onEnable();
			else onDisable();
		}
	}

	protected final ClassLoader getClassLoader() { return getClass().getClassLoader(); }

	/** A resource of the plug-in's jar (or class folder), null when missing. */
	public InputStream getResource(String filename) {
		try {
			URL url = file.isDirectory() ? new File(file, filename).toURI().toURL() : new URL("jar:" + file.toURI() + "!/" + filename);
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			return connection.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}

	/** Copies a resource of the plug-in into its data folder (not over an existing file unless replace). */
	public void saveResource(String resourcePath, boolean replace) {
		InputStream in = getResource(resourcePath);
		if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
		File out = new File(dataFolder, resourcePath);
		try (InputStream input = in) {
			if (out.exists() && !replace) {
				logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
				return;
			}
			out.getParentFile().mkdirs();
			Files.copy(input, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
		}
	}

	/** The plugin.yml command of this plug-in with that name or alias, or null. */
	public PluginCommand getCommand(String name) {
		PluginCommand command = server.getPluginCommand(name.toLowerCase(Locale.ROOT));
		return command != null && command.getPlugin() == this ? command : null;
	}

	@Override public void onEnable() {}
	@Override public void onDisable() {}
}
