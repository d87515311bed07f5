// Part of the stand-in for the Spigot server.
package org.bukkit.plugin;

public enum ServicePriority {
	Lowest, Low, Normal, High, Highest
}
