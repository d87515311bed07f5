// Part of the stand-in for the Spigot server.
package org.bukkit.command;

public interface CommandMap {
	/** Registers the command under its name, its aliases and "fallbackPrefix:name"; false if its name was taken. */
	boolean register(String fallbackPrefix, Command command);

	/** Runs "label args..." (without the slash) as the sender; false if no such command. */
	boolean dispatch(CommandSender sender, String cmdLine);
}
