// Part of the stand-in for the Spigot server.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	String getName();
	boolean isOp();
	boolean hasPermission(String name);
}
