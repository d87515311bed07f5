// Part of the stand-in for the Spigot server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.metadata.Metadatable;

public interface Entity extends Metadatable, CommandSender {
	UUID getUniqueId();
}
