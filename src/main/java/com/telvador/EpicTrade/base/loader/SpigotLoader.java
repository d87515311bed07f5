/*
 * Bukkit entry point that builds a Loader for SpigotTelvadorPlugin with this plugin's class
 * loader, starts bStats Metrics with an ID read from plugin.yml, and unloads that plugin on
 * disable.
 */
package com.telvador.EpicTrade.base.loader;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;
import org.bstats.bukkit.Metrics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.plugin.java.JavaPlugin;

public class SpigotLoader extends JavaPlugin {

    private Loader loader;

    @Override
    public void onEnable() {
        loader = new Loader(this, SpigotTelvadorPlugin.class, getClassLoader());
        int id = getMetricsId();
        new Metrics(this, id);
    }

    /**
     * Reads the number after the first line starting with "metrics: ", so "metrics: 1234" gives
     * 1234; a missing resource, missing line or read error gives 0.
     */
    public int getMetricsId() {
        InputStream inputStream = getResource("plugin.yml");
        if (inputStream == null) {
            return 0;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            return reader
                    .lines()
                    .filter(s -> s.startsWith("metrics: "))
                    .map(s -> s.replace("metrics: ", ""))
                    .map(Integer::parseInt)
                    .findFirst()
                    .orElse(0);
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public void onDisable() {
        loader.unload();
    }
}
