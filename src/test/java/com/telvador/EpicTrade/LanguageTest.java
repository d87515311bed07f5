/*
 * Checks the language button end to end: once a Deutsch file exists, clicks switch the language to
 * Deutsch and back, updating config.yml and the text players see.
 */
package com.telvador.EpicTrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class LanguageTest extends PluginTest {

    @Test
    void languagePaneSwitchesToDeutschAndBack() throws IOException {
        start();
        file("languages").mkdirs();
        // Only two keys are translated; the others keep their English text, as the name at slot 53
        // shows later.
        Files.write(file("languages/Deutsch.yml").toPath(), ("TradeCommand.player.trade.self: Du kannst nicht mit dir selbst handeln.\n"
                + "Overview.settings.general.name: Allgemeine Einstellungen\n").getBytes("UTF-8"));
        // Slot 45 of the overview opens the general settings, where the language button sits at
        // slot 13.
        run("join Admin op", "Admin /epictrade", "Admin click 45");
        assertTrue(run("Admin show").contains("13: BOOK x1 \"Language\" | Current: English"));

        // The list is English then Deutsch, so one click moves from English to Deutsch.
        assertTrue(run("Admin click 13", "Admin show").contains("Current: Deutsch"));
        assertEquals("Deutsch", YamlConfiguration.loadConfiguration(file("config.yml")).getString("language"));
        assertTrue(run("Admin /trade Admin").contains("[Admin] [Epic Trade] Du kannst nicht mit dir selbst handeln."));
        String shown = run("Admin click 22", "Admin show");
        assertTrue(shown.contains("45: CHAIN_COMMAND_BLOCK x1 \"Allgemeine Einstellungen\""));
        assertTrue(shown.contains("53: COMMAND_BLOCK x1 \"EpicTrade Settings\""));

        // A second click wraps past the end of the list back to English.
        assertTrue(run("Admin click 45", "Admin click 13", "Admin show").contains("Current: English"));
        assertEquals("English", YamlConfiguration.loadConfiguration(file("config.yml")).getString("language"));
        assertTrue(run("Admin /trade Admin").contains("[Admin] [Epic Trade] You can't trade with yourself."));
    }
}
