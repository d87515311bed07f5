/*
 * Starts one repeating task per UpdateTime value, each firing an UpdateEvent with that value from
 * delay 0, every time.getTime().
 */
package com.telvador.EpicTrade.base.legacy.task;

import com.telvador.EpicTrade.base.TelvadorPlugin;

import org.bukkit.Bukkit;

public class TaskManager {

    public TaskManager(TelvadorPlugin plugin) {
        for (UpdateTime time : UpdateTime.values()) {
            plugin.getScheduler().runTaskTimer(() -> Bukkit.getPluginManager().callEvent(new UpdateEvent(time)), 0, time.getTime());
        }
    }

}
