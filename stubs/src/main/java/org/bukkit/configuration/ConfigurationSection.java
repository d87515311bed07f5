// Part of the stand-in for the Spigot server.
package org.bukkit.configuration;

import java.util.Set;

import org.bukkit.inventory.ItemStack;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);
	boolean contains(String path);
	boolean isSet(String path);
	Object get(String path);
	void set(String path, Object value);
	String getString(String path);
	boolean getBoolean(String path);
	boolean getBoolean(String path, boolean def);
	ItemStack getItemStack(String path);
	boolean isConfigurationSection(String path);
	ConfigurationSection getConfigurationSection(String path);
	ConfigurationSection createSection(String path);
	void addDefault(String path, Object value);
}
