package com.telvador.EpicTrade.base.legacy.task;

import com.telvador.EpicTrade.base.TelvadorPlugin;

import org.bukkit.Bukkit;

public class TaskManager {

    public TaskManager(TelvadorPlugin plugin) {
        for (UpdateTime times : UpdateTime.values()) {
            plugin.getScheduler().runTaskTimer(() -> Bukkit.getPluginManager().callEvent(new UpdateEvent(times)), 0, times.getTime());
        }
    }

}
