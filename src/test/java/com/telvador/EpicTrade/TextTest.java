/*
 * Checks text helpers against a running plugin: term colouring and translation after a restart,
 * experience totals across level changes, and name splitting and item comparison.
 */
package com.telvador.EpicTrade;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.utils.ItemBuilder;
import com.telvador.EpicTrade.base.utils.XMaterial;
import com.telvador.EpicTrade.base.visual.Colours;
import com.telvador.EpicTrade.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class TextTest extends PluginTest {

    @Test
    void termsAreColouredAndTranslatedAfterARestart() throws Exception {
        start();
        Term term = Term.create("Test.greeting", "Hello **%player%**!", Colours.GRAY, Colours.YELLOW);
        // Starred text gets the second colour, and the text after it returns to the first: gray
        // "Hello", yellow "%player%", gray "!".
        assertEquals(Colours.GRAY + "Hello " + Colours.YELLOW + "%player%" + Colours.GRAY + "!", term.get());
        // With no colours given, the stars are removed and no colour code is added.
        assertEquals("plain", Term.create("Test.plain", "**plain**").get());

        file("languages").mkdirs();
        Files.write(file("languages/Deutsch.yml").toPath(), ("Test.greeting: Hallo **%player%**\n"
                + "TradeCommand.player.trade.self: Du kannst nicht mit dir selbst handeln.\n").getBytes(StandardCharsets.UTF_8));
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file("config.yml"));
        config.set("language", "Deutsch");
        config.save(file("config.yml"));
        // The new language is written to config.yml and takes effect on restart.
        restart();

        // The translation keeps the term's colours; it has no text after the starred part, so no
        // gray code follows.
        assertEquals(Colours.GRAY + "Hallo " + Colours.YELLOW + "%player%", term.get());
        String out = run("join Alice", "Alice /trade Alice", "Alice /trade Nobody");
        assertTrue(out.contains("[Alice] [Epic Trade] Du kannst nicht mit dir selbst handeln."));
        // No Deutsch entry is given for this message, so it stays in English.
        assertTrue(out.contains("[Alice] [Epic Trade] This player is no longer online."));
    }

    @Test
    void experienceStaysConsistentAcrossLevels() {
        start();
        run("join Alice", "Alice xp 1400");
        Player alice = player("Alice");
        // Levels 0 to 29 take 1395 points in total, so 1400 points is level 30 with 5 of the 112
        // points needed for level 31.
        assertEquals(30, alice.getLevel());
        assertEquals(1400, Utils.getPlayerExp(alice));

        Utils.takePlayerExp(alice, 1000);
        assertEquals(400, Utils.getPlayerExp(alice));
        assertEquals(400, player("Alice").getExperiencePoints());
        // For 400 points, levels 0 to 16 take 394, which leaves 6 of the 47 needed, so the level
        // is 17.
        assertEquals(17, alice.getLevel());

        Utils.addPlayerExp(alice, 1000);
        // The progress 5/112, stored as a fraction, rounds back to 5 points, so the total returns
        // to exactly 1400.
        assertEquals(1400, Utils.getPlayerExp(alice));
        assertEquals(30, alice.getLevel());

        Utils.resetPlayerExp(alice);
        assertEquals(0, Utils.getPlayerExp(alice));
        assertEquals(0, alice.getLevel());
    }

    @Test
    void namesAndItemComparison() {
        start();
        assertArrayEquals(new String[] {"Epic", "Trade"}, Utils.splitCamelCase("EpicTrade"));
        assertEquals("Gray Stained Glass Pane", Utils.getEnumName(XMaterial.GRAY_STAINED_GLASS_PANE));

        ItemStack gem = new ItemBuilder(XMaterial.EMERALD).name("Gem").lore("shiny").get();
        assertTrue(Utils.isSimilarWithLore(gem, new ItemBuilder(gem).get()));
        // isSimilarWithLore rejects extra lore, a different name and a bare item of the same type.
        assertFalse(Utils.isSimilarWithLore(gem, new ItemBuilder(gem).appendLore("dull").get()));
        assertFalse(Utils.isSimilarWithLore(gem, new ItemBuilder(gem).name("Rock").get()));
        assertFalse(Utils.isSimilarWithLore(gem, new ItemBuilder(XMaterial.EMERALD).get()));
        // Building from gem and then changing lore or name did not alter gem's own meta.
        assertEquals(Collections.singletonList("shiny"), gem.getItemMeta().getLore());
        assertEquals("Gem", gem.getItemMeta().getDisplayName());
    }
}
