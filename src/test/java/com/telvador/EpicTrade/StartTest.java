/*
 * Checks enabling and disabling. Enabling must write the default config and the bStats config and
 * make the trade command, its alias, the sneak-interact request, the admin overview and update
 * events work. Stopping the server must close trades and give back the offered items and
 * experience.
 */
package com.telvador.EpicTrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvador.EpicTrade.base.legacy.task.UpdateEvent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {

    /**
     * Records every UpdateEvent it receives, so the test can check that the plugin fired at least
     * one.
     */
    public static class UpdateCounter implements Listener {
        final List<UpdateEvent> events = new ArrayList<>();

        @EventHandler
        public void update(UpdateEvent e) {
            events.add(e);
        }
    }

    @Test
    void enableWritesConfigAndRegistersCommandsListenersAndMetrics() {
        start();
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file("config.yml"));
        assertEquals("English", config.getString("language"));
        assertTrue(config.getBoolean("experience-trading") && config.getBoolean("money-trading"));
        assertEquals("etrade", config.getString("commands-alias.trade"));
        // bStats keeps its config in its own folder next to the plugin's.
        assertTrue(file("../bStats/config.yml").exists());

        UpdateCounter counter = new UpdateCounter();
        Bukkit.getPluginManager().registerEvents(counter, Bukkit.getPluginManager().getPlugin("EpicTrade"));
        assertTrue(run("join Alice", "join Bob", "join Carol op", "Alice /trade Bob").contains("[Alice] [EpicTrade] Sending trade offer..."));
        // Carol sneaking and interacting with Alice sends Alice a trade request from Carol.
        assertTrue(run("Carol interact Alice sneak").contains("[Alice] [EpicTrade] Carol wishes to trade with you."));
        // etrade is the alias set in commands-alias.trade; it reaches the trade command, and Bob
        // ends up with a window open.
        run("Bob /etrade");
        assertTrue(player("Bob").hasWindowOpen());
        run("Carol /epictrade");
        assertTrue(player("Carol").getOpenInventory().getTitle().startsWith("EpicTrade v1.0.0"));
        assertFalse(counter.events.isEmpty());
    }

    @Test
    void disableClosesTradesAndReturnsOffers() {
        start();
        openTrade();
        // Alice moves her diamonds into the trade and clicks slot 13 of the window; her inventory
        // slot 0 is then empty.
        run("Alice give DIAMOND 5", "Alice xp 500", "Alice click 0 LEFT inv", "Alice click 13 LEFT", "tick");
        assertTrue(player("Alice").getInventory().getItem(0) == null);
        server.stop();
        // Stopping the server must close both windows and hand back the diamonds and all 500
        // experience points.
        assertFalse(player("Alice").hasWindowOpen() || player("Bob").hasWindowOpen());
        assertEquals(Material.DIAMOND, player("Alice").getInventory().getItem(0).getType());
        assertEquals(500, player("Alice").getExperiencePoints());
    }
}
