package com.telvador.EpicTrade.base.scheduler;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

/**
 * Runs tasks on the server's main thread
 */
public class Scheduler {

    private final SpigotTelvadorPlugin plugin;

    public Scheduler(SpigotTelvadorPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Run a task on the next tick
     *
     * @param runnable the task
     * @return a handle to cancel it
     */
    public Task runTask(Runnable runnable) {
        // Bukkit's runTask may be called from any thread; the task runs on the main thread on the
        // next tick.
        BukkitTask bukkitTask = Bukkit.getScheduler().runTask(plugin.getInstance(), runnable);
        return new Task() {
            @Override
            public void cancel() {
                bukkitTask.cancel();
            }
        };
    }

    /**
     * Run a task again and again, starting it at once
     *
     * @param runnable the task
     * @param delay ticks before the first run
     * @param period ticks between runs
     * @return the started task
     */
    public RecurringTask runTaskTimer(Runnable runnable, long delay, long period) {
        RecurringTask recurringTask = new RecurringTask() {
            private BukkitTask bukkitTask;

            @Override
            public void stop() {
                // Stops the timer. Calling start again schedules a new one with the same delay and
                // period.
                bukkitTask.cancel();
            }

            @Override
            public void start() {
                // Delay and period are in ticks: delay 0 and period 20 runs on the next tick, then
                // about once a second.
                bukkitTask = Bukkit.getScheduler().runTaskTimer(plugin.getInstance(), runnable, delay, period);
            }
        };
        recurringTask.start();
        return recurringTask;
    }
}
