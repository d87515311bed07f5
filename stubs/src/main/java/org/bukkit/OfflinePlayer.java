// Part of the stand-in for the Spigot server.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	String getName();
	UUID getUniqueId();
}
