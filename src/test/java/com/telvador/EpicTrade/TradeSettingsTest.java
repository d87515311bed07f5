/*
 * Drives the settings menu an op opens through /epictrade, covering the money and experience
 * toggles, the command alias asked for in chat, the blacklist, the trade GUI design and the back
 * buttons. Each test checks the menu items listed by Admin show, config.yml read back from disk,
 * and the trade window openTrade builds or the behaviour after restart.
 */
package com.telvador.EpicTrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class TradeSettingsTest extends PluginTest {

    void openSettings() {
        // Admin's five diamonds are the own-inventory item the design test uses; slot 53 of the
        // EpicTrade v1.0.0 window leads to Settings, as the back-button test confirms.
        run("join Admin op", "Admin give DIAMOND 5", "Admin /epictrade", "Admin click 53");
    }

    YamlConfiguration config() {
        // Reloads the file on every call, so asserts see only what the plugin has saved.
        return YamlConfiguration.loadConfiguration(file("config.yml"));
    }

    Inventory window(String name) {
        return player(name).getOpenInventory().getTopInventory();
    }

    @Test
    void togglesFlipAndLeaveABorderInTheTradeWindow() {
        start("Vault");
        openSettings();
        String shown = run("Admin click 15", "Admin click 24", "Admin show");
        assertTrue(shown.contains("15: EMERALD x1 \"Toggle Money Trading\" | Click to toggle |  | Enabled: False"));
        assertTrue(shown.contains("24: EXPERIENCE_BOTTLE x1 \"Toggle Experience Trading\" | Click to toggle |  | Enabled: False"));
        assertFalse(config().getBoolean("money-trading") || config().getBoolean("experience-trading"));
        openTrade();
        // Slots 4 and 13 of the trade window, where the money and experience buttons sit, fall
        // back to border panes when both are off.
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, window("Alice").getItem(4).getType());
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, window("Alice").getItem(13).getType());
    }

    @Test
    void aliasIsAskedInChatCancelledByLeftClickAndWorksAfterRestart() {
        start();
        openSettings();
        assertTrue(run("Admin click 13").contains("[Admin] Enter a new Trade Command Alias"));
        // The prompt closes the menu; the next chat line is then read as the alias.
        assertFalse(player("Admin").hasWindowOpen());
        assertTrue(run("Admin chat shop", "tick", "Admin show").contains("13: OAK_SIGN x1 \"Trade Command Alias\" | Click to edit |  | Current: shop"));
        assertEquals("shop", config().getString("commands-alias.trade"));

        // A second prompt dropped by a left click reopens Settings, and the following chat line
        // goes out as normal chat, leaving the saved alias at shop.
        run("Admin click 13", "Admin leftclick", "tick");
        assertTrue(run("Admin show").contains("window \"EpicTrade v1.0.0 > Settings\""));
        assertTrue(run("Admin chat hello").contains("[Admin] <Admin> hello"));
        assertEquals("shop", config().getString("commands-alias.trade"));

        restart();
        // After restart /shop sends a request like /trade, so the alias is read back from
        // config.yml at start.
        assertTrue(run("join Alice", "join Bob", "Alice /shop Bob").contains("[Alice] [EpicTrade] Sending trade offer..."));
    }

    @Test
    void blacklistViewRemovesAndPickerAddsARefusedItem() {
        start();
        openSettings();
        assertTrue(run("Admin show").contains("Blacklisted Items: 1"));
        // Slot 11 opens the blacklist and its slot 53 the item picker, which does not list
        // BEDROCK.
        run("Admin click 11", "Admin click 53");
        assertFalse(run("Admin show").contains("BEDROCK"));
        // Searching dia leaves exactly DIAMOND and DIAMOND_SWORD among the Material constants
        // available here, so slot 2 is empty.
        run("Admin click 49", "Admin chat dia", "tick");
        String shown = run("Admin show");
        assertTrue(shown.contains("0: DIAMOND x1 \"Diamond\"") && shown.contains("1: DIAMOND_SWORD x1 \"Diamond Sword\""));
        assertNull(window("Admin").getItem(2));
        run("Admin click 0");
        shown = run("Admin show");
        assertTrue(shown.contains("0: BEDROCK x1 | Click to remove") && shown.contains("1: DIAMOND x1 | Click to remove"));
        // Removing BEDROCK shifts DIAMOND to slot 0, and the saved list is renumbered: blacklist.0
        // is DIAMOND and blacklist.1 is gone.
        run("Admin click 0");
        assertEquals(Material.DIAMOND, window("Admin").getItem(0).getType());
        assertEquals(Material.DIAMOND, config().getItemStack("blacklist.0").getType());
        assertFalse(config().contains("blacklist.1"));

        openTrade();
        assertTrue(run("Alice give DIAMOND", "Alice click 0 LEFT inv").contains("[Alice] [Epic Trade] You can't trade this item."));
        assertEquals(Material.DIAMOND, player("Alice").getInventory().getItem(0).getType());
    }

    @Test
    void designElementsChangeByPickerAndOwnItem() {
        start();
        openSettings();
        String shown = run("Admin click 20", "Admin show");
        for (String button : new String[] {"11: GRAY_STAINED_GLASS_PANE x1 \"BORDER\"", "12: EMERALD x1 \"MONEY\"",
                "13: EXPERIENCE_BOTTLE x1 \"EXP\"", "14: LIME_STAINED_GLASS_PANE x1 \"ACCEPT\"", "15: RED_STAINED_GLASS_PANE x1 \"DECLINE\""}) {
            assertTrue(shown.contains(button), button);
        }
        assertTrue(run("Admin click 11", "Admin show").contains("window \"Choose BORDER\""));
        run("Admin click 49", "Admin chat book", "tick", "Admin click 0");
        assertEquals(Material.BOOK, window("Admin").getItem(11).getType());
        // For ACCEPT, a click in Admin's own inventory takes that item, one of his diamonds,
        // instead of a picker choice.
        run("Admin click 14", "Admin click 0 LEFT inv");
        assertEquals(Material.DIAMOND, window("Admin").getItem(14).getType());
        assertEquals(Material.DIAMOND, config().getItemStack("design.ACCEPT").getType());

        openTrade();
        // BORDER and ACCEPT show at 22 and 31, the centre-column slots 4 + 9 × 2 and 4 + 9 × 3 of
        // the trade window.
        assertEquals(Material.BOOK, window("Alice").getItem(22).getType());
        assertEquals(Material.DIAMOND, window("Alice").getItem(31).getType());
    }

    @Test
    void backButtonsReturnToThePreviousWindow() {
        start();
        openSettings();
        // Back buttons chain: a picker's 45 returns to its list, the editor's 22 and the
        // blacklist's 45 to Settings, and Settings' 31 to the main window.
        run("Admin click 20", "Admin click 11");
        assertTrue(run("Admin click 45", "Admin show").contains("window \"Trade GUI Editor\""));
        assertTrue(run("Admin click 22", "Admin show").contains("window \"EpicTrade v1.0.0 > Settings\""));
        run("Admin click 11", "Admin click 53");
        assertTrue(run("Admin click 45", "Admin show").contains("window \"Blacklisted Items\""));
        assertTrue(run("Admin click 45", "Admin show").contains("window \"EpicTrade v1.0.0 > Settings\""));
        assertTrue(run("Admin click 31", "Admin show").contains("window \"EpicTrade v1.0.0\""));
    }
}
