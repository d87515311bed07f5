// Part of the stand-in for the Spigot server.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
	String header;
	boolean copyDefaults;
	YamlConfigurationOptions() {}

	/** A comment written at the top of the file. */
	public YamlConfigurationOptions header(String value) {
		header = value;
		return this;
	}

	/** Whether saving writes the defaults that have no value of their own. */
	public YamlConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
