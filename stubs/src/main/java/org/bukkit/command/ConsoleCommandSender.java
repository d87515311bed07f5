// Part of the stand-in for the Spigot server.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
