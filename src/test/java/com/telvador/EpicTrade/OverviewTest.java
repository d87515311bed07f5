/*
 * Drives the admin overview through commands and clicks. The tests cover the trade list and
 * cancelling a trade by clicking a head, refusal for the console and non-admins, paging, search
 * and back with many trades, and a closed picker window that must not catch later clicks.
 */
package com.telvador.EpicTrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class OverviewTest extends PluginTest {

    @Test
    void overviewShowsTradesAndHeadClickCancels() {
        start();
        openTrade();
        // Alice moves the diamond from her inventory slot 0 into the trade, and a tick passes
        // before the overview opens.
        run("join Admin op", "Alice give DIAMOND 3", "Alice click 0 LEFT inv", "tick", "Admin /epictrade");
        String shown = run("Admin show");
        assertTrue(shown.contains("window \"EpicTrade v1.0.0\""));
        assertTrue(shown.contains("0: PLAYER_HEAD x1 \"Bob\" | Click to cancel trade"));
        assertTrue(shown.contains("1: GRAY_STAINED_GLASS_PANE"));
        assertTrue(shown.contains("45: CHAIN_COMMAND_BLOCK x1 \"General Settings\""));
        assertTrue(shown.contains("53: COMMAND_BLOCK x1 \"EpicTrade Settings\""));

        // Cancelling from the overview declines the trade for both players, closes both windows
        // and puts the diamond back in Alice's slot 0.
        String out = run("Admin click 0");
        assertTrue(out.contains("[Alice] You have declined the trade.") && out.contains("[Bob] Alice has declined the trade."));
        assertFalse(player("Alice").hasWindowOpen() || player("Bob").hasWindowOpen());
        assertEquals(Material.DIAMOND, player("Alice").getInventory().getItem(0).getType());
    }

    @Test
    void consoleAndPlayersWithoutAdminAreRefused() {
        start();
        assertTrue(run("console epictrade").contains("[console] [Epic Trade] Only players can use this command."));
        assertTrue(run("join Alice", "Alice /epictrade").contains("[Alice] [Epic Trade] You don't have permission to do that."));
        assertFalse(player("Alice").hasWindowOpen());
    }

    @Test
    void showAllPagesSearchesAndGoesBack() {
        start();
        // Forty-seven trades, one per A and B pair, are more than the overview shows.
        for (int i = 1; i <= 47; i++) {
            run("join A" + i, "join B" + i, "A" + i + " /trade B" + i, "B" + i + " /trade A" + i);
        }
        run("join Admin op", "Admin /epictrade");
        // The overview holds 44 heads and offers the remaining 47 minus 44, that is three, behind
        // Show All at slot 44.
        assertTrue(run("Admin show").contains("44: BLUE_STAINED_GLASS_PANE x1 \"Show All\" | Click to show 3 more..."));
        run("Admin click 44");
        assertEquals("Trades > Showing all", player("Admin").getOpenInventory().getTitle());
        // Show All fills slots 0 to 44 with the first 45 trades, so B45 comes last; the next page
        // starts with B46, which puts B47 at slot 1.
        assertTrue(run("Admin show").contains("44: PLAYER_HEAD x1 \"B45\""));
        assertTrue(run("Admin click 51", "Admin show").contains("1: PLAYER_HEAD x1 \"B47\""));
        assertTrue(run("Admin click 47", "Admin show").contains("0: PLAYER_HEAD x1 \"B1\""));

        assertTrue(run("Admin click 49").contains("[Admin] Enter a search term"));
        // A4 matches A4 and A40 to A47, nine trades, so the results fill slots 0 to 8 and slot 9
        // stays empty.
        String shown = run("Admin chat A4", "tick", "Admin show");
        assertTrue(shown.contains("0: PLAYER_HEAD x1 \"B4\"") && shown.contains("8: PLAYER_HEAD x1 \"B47\""));
        assertNull(player("Admin").getOpenInventory().getTopInventory().getItem(9));
        assertTrue(run("Admin click 45", "Admin show").contains("window \"EpicTrade v1.0.0\""));
    }

    @Test
    void closedWindowsIgnoreLaterClicks() {
        start();
        openTrade();
        run("join Carol op", "join Dave", "Carol give DIAMOND 5", "Carol /epictrade", "Carol click 53", "Carol click 20", "Carol click 11");
        assertTrue(run("Carol show").contains("window \"Choose BORDER\""));
        // After the picker is closed, Carol's click on her diamond goes into the new trade window,
        // and the BORDER design stays as it was.
        run("Carol close", "Carol /trade Dave", "Dave /trade Carol", "Carol click 0 LEFT inv", "tick");
        assertEquals(Material.DIAMOND, player("Carol").getOpenInventory().getTopInventory().getItem(0).getType());
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file("config.yml"));
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, config.getItemStack("design.BORDER").getType());
        // Alice's earlier trade window is left open.
        assertTrue(player("Alice").hasWindowOpen());
    }
}
