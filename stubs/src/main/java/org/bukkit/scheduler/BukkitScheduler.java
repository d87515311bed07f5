// Part of the stand-in for the Spigot server.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	/** Runs the task on the next tick. */
	BukkitTask runTask(Plugin plugin, Runnable task);

	/** Runs the task after the delay in ticks (0 means the next tick). */
	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

	/** Runs the task after the delay, then every period ticks until cancelled. */
	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
