// Stand-in for Spigot.
package org.bukkit.command;

public interface CommandMap {
	boolean register(String fallbackPrefix, Command command);

	boolean dispatch(CommandSender sender, String cmdLine);
}
