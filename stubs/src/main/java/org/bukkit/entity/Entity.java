// Stand-in for Spigot.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * hasMetadata is declared here directly, where Spigot's Entity gets it from Metadatable.
 */
public interface Entity extends CommandSender {
	boolean hasMetadata(String metadataKey);
}
