// Stand-in for Spigot.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
