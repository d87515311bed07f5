/*
 * Reads config.yml from the plugin folder once, in the constructor, and answers every lookup from
 * that loaded copy, so later edits to the file are not seen. The getters hand the path straight to
 * Bukkit's FileConfiguration, and subclasses decide how saving works.
 */
package com.telvador.EpicTrade.base.config;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;

import java.io.File;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * The plugin's config.yml, as it was when loaded
 */
public abstract class Config {

	private final FileConfiguration configuration;

	protected Config(SpigotTelvadorPlugin plugin) {
		// If the file is missing, loadConfiguration gives an empty configuration instead of
		// throwing, so lookups then return null or false.
		configuration = YamlConfiguration.loadConfiguration(new File(plugin.getPluginFolder(), "config.yml"));
	}

	/**
	 * Save the config
	 *
	 * @return saved
	 */
	public abstract boolean save();

	public boolean contains(String path) {
		return configuration.contains(path);
	}

	public boolean containsSection(String path) {
		return configuration.isConfigurationSection(path);
	}

	public ConfigurationSection getSection(String path) {
		return configuration.getConfigurationSection(path);
	}

	public String getString(String path) {
		return configuration.getString(path);
	}

	public boolean getBoolean(String path) {
		return configuration.getBoolean(path);
	}

	public ItemStack getItemStack(String path) {
		return configuration.getItemStack(path);
	}

}
