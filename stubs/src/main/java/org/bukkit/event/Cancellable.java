// Part of the stand-in for the Spigot server.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();
	void setCancelled(boolean cancel);
}
