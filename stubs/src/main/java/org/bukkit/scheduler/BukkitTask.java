// Part of the stand-in for the Spigot server.
package org.bukkit.scheduler;

public interface BukkitTask {
	int getTaskId();
	boolean isCancelled();
	void cancel();
}
