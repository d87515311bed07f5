// Stand-in for Spigot.
package org.bukkit.plugin;

public enum ServicePriority {
	Normal
}
