/*
 * Tests the trade window two players share once a request is accepted: its layout, offering items,
 * experience and Vault money by clicks, the swap when both accept, the inventory-space check, and
 * the return of offers on decline, quit and death. Helpers read a player's top inventory, own
 * inventory, the lore on Alice's view and Vault balances.
 */
package com.telvador.EpicTrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class TradeWindowTest extends PluginTest {

    ItemStack top(String name, int slot) {
        return player(name).getOpenInventory().getTopInventory().getItem(slot);
    }

    Material own(String name, int slot) {
        ItemStack item = player(name).getInventory().getItem(slot);
        return item == null ? null : item.getType();
    }

    /**
     * Lore lines are joined with | before colour is stripped, so a check starting with | matches
     * from the second line on.
     */
    String lore(int slot) {
        return ChatColor.stripColor(String.join("|", top("Alice", slot).getItemMeta().getLore()));
    }

    /**
     * Needs a registered Economy provider; every test that calls it starts with Vault.
     */
    double balance(String name) {
        return Bukkit.getServer().getServicesManager().getRegistration(Economy.class).getProvider().getBalance(player(name));
    }

    @Test
    void windowOpensForBothAndIsRedrawnEveryTick() {
        start("Vault");
        openTrade();
        for (String name : new String[] {"Alice", "Bob"}) {
            assertEquals("Alice | Bob", ChatColor.stripColor(player(name).getOpenInventory().getTitle()));
        }
        String[] buttons = {"EMERALD", "EXPERIENCE_BOTTLE", "GRAY_STAINED_GLASS_PANE", "LIME_STAINED_GLASS_PANE",
            "GRAY_STAINED_GLASS_PANE", "RED_STAINED_GLASS_PANE"};
        for (int i = 0; i < buttons.length; i++) {
            // The centre column holds the buttons: i from 0 to 5 gives slots 4, 13, 22, 31, 40 and
            // 49, e.g. i = 3 is the lime accept pane at 31.
            assertEquals(buttons[i], top("Bob", 4 + 9 * i).getType().name());
        }
        String name = top("Alice", 49).getItemMeta().getDisplayName();
        assertEquals("Decline", ChatColor.stripColor(name));
        assertNotEquals("Decline", name);
        player("Alice").getOpenInventory().getTopInventory().clear(31);
        run("Alice close");
        // Slot 31 was emptied by hand, yet after Alice's close it holds the accept pane again, so
        // the layout is put back.
        assertEquals(Material.LIME_STAINED_GLASS_PANE, top("Alice", 31).getType());

        restart();
        openTrade();
        // restart is called without Vault, and slot 4 then holds a border pane instead of the
        // emerald.
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, top("Alice", 4).getType());
    }

    @Test
    void offeringItemsMovesThemAndClearsAcceptance() {
        start();
        openTrade();
        run("Alice give DIAMOND 5", "Alice give BEDROCK", "Bob give EMERALD 3", "Alice click 0 inv", "Bob click 0 inv");
        assertNull(own("Alice", 0));
        // In both views Alice's offer sits from slot 0 and Bob's from slot 5.
        assertEquals(Material.DIAMOND, top("Bob", 0).getType());
        assertEquals(Material.EMERALD, top("Alice", 5).getType());
        // BEDROCK is blacklisted by default, so it stays in Alice's slot 1.
        assertTrue(run("Alice click 1 inv").contains("[Alice] [Epic Trade] You can't trade this item.\n"));
        assertEquals(Material.BEDROCK, own("Alice", 1));

        run("Bob click 31", "Alice click 0", "Alice click 31");
        assertEquals(Material.DIAMOND, own("Alice", 0));
        assertNull(top("Alice", 0));
        // Bob's window is still open: had his acceptance survived Alice taking her diamonds back,
        // her click on 31 would have completed the trade.
        assertTrue(player("Bob").hasWindowOpen());
    }

    @Test
    void experienceClicksMoveOffers() {
        start();
        openTrade();
        // A left click offers up to 1000: Alice with 2500 offers 1000 and keeps 1500, Bob with 300
        // offers all 300. Shift-left offers the rest, right takes 1000 back (1500 still offered),
        // shift-right takes all back to 2500.
        run("Alice xp 2500", "Bob xp 300", "Alice click 13 LEFT", "Bob click 13 LEFT");
        assertEquals(1500, player("Alice").getExperiencePoints());
        assertEquals(0, player("Bob").getExperiencePoints());
        assertTrue(lore(13).contains("|Alice: 1000  EXP|Bob: 300  EXP"));
        run("Alice click 13 SHIFT_LEFT");
        assertEquals(0, player("Alice").getExperiencePoints());
        run("Alice click 13 RIGHT");
        assertEquals(1000, player("Alice").getExperiencePoints());
        assertTrue(lore(13).contains("|Alice: 1500  EXP"));
        run("Alice click 13 SHIFT_RIGHT");
        assertEquals(2500, player("Alice").getExperiencePoints());
    }

    @Test
    void moneyClicksMoveVaultBalances() {
        start("Vault");
        openTrade();
        // Money moves in the same steps of 1000 on Vault balances, and the lore shows amounts as
        // doubles.
        run("Alice money 2500", "Bob money 300", "Alice click 4 LEFT", "Bob click 4 LEFT");
        assertEquals(1500, balance("Alice"));
        assertEquals(0, balance("Bob"));
        assertTrue(lore(4).contains("|Alice: 1000.0 |Bob: 300.0 "));
        run("Alice click 4 SHIFT_LEFT");
        assertEquals(0, balance("Alice"));
        run("Alice click 4 RIGHT");
        assertEquals(1000, balance("Alice"));
        run("Alice click 4 SHIFT_RIGHT");
        assertEquals(2500, balance("Alice"));
    }

    @Test
    void bothAcceptingSwapsOffersUnlessSpaceLacks() {
        start("Vault");
        openTrade();
        // Alice's click on 4 offers all her 500 and Bob's on 13 all his 100 experience, each under
        // the 1000 step.
        run("Alice give DIAMOND 5", "Bob give EMERALD 3", "Alice money 500", "Bob xp 100",
            "Alice click 0 inv", "Bob click 0 inv", "Alice click 4", "Bob click 13", "Alice click 31");
        assertTrue(player("Bob").hasWindowOpen());
        assertFalse(run("Bob click 31").contains("declined"));
        assertFalse(player("Alice").hasWindowOpen() || player("Bob").hasWindowOpen());
        assertEquals(Material.EMERALD, own("Alice", 0));
        assertEquals(Material.DIAMOND, own("Bob", 0));
        assertEquals(100, player("Alice").getExperiencePoints());
        assertEquals(500, balance("Bob"));

        // Bob now holds 5 diamonds in one slot plus 2240 stone, 35 stacks of 64, filling all 36
        // storage slots, so Alice's emeralds cannot fit.
        run("Alice /trade Bob", "Bob /trade Alice", "Bob give STONE 2240", "Alice click 0 inv", "Alice click 13", "Alice click 31");
        String out = run("Bob click 31");
        assertTrue(out.contains("[Alice] [Epic Trade] Bob doesn't have enough inventory space for that trade.\n"));
        assertTrue(out.contains("[Bob] [Epic Trade] You don't have enough inventory space for that trade.\n"));
        assertFalse(player("Alice").hasWindowOpen());
        assertEquals(Material.EMERALD, own("Alice", 0));
        assertEquals(100, player("Alice").getExperiencePoints());
    }

    @Test
    void declineQuitAndDeathReturnOffers() {
        start();
        openTrade();
        run("Alice give DIAMOND 5", "Alice xp 100", "Alice click 0 inv", "Alice click 13");
        // While offers are out, Bob's drag and Alice's drop, swap and pickup are all cancelled.
        for (String action : new String[] {"Bob drag 0", "Alice drop", "Alice swap", "Alice pickup"}) {
            assertTrue(run(action).contains(": cancelled\n"), action);
        }
        assertEquals(Material.DIAMOND, top("Alice", 0).getType());
        assertTrue(run("Bob click 49").contains("[Alice] Bob has declined the trade.\n"));
        assertFalse(player("Alice").hasWindowOpen() || player("Bob").hasWindowOpen());
        assertEquals(Material.DIAMOND, own("Alice", 0));
        assertEquals(100, player("Alice").getExperiencePoints());
        assertTrue(run("Alice drop").contains("Alice drop: not cancelled"));

        String died = run("Alice /trade Bob", "Bob /trade Alice", "Alice click 0 inv", "Alice click 13", "Alice die");
        assertFalse(player("Bob").hasWindowOpen());
        // Dying mid-trade puts the offered diamonds and experience among Alice's drops.
        assertTrue(died.contains("Alice drops DIAMOND x5\n") && died.contains("Alice drops 100 experience\n"));
        run("Alice give DIAMOND 5", "Alice /trade Bob", "Bob /trade Alice", "Alice click 0 inv", "Bob quit");
        assertFalse(player("Alice").hasWindowOpen());
        assertEquals(Material.DIAMOND, own("Alice", 0));
    }
}
