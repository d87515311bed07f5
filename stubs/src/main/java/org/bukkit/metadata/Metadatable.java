// Part of the stand-in for the Spigot server.
package org.bukkit.metadata;

public interface Metadatable {
	boolean hasMetadata(String metadataKey);
}
