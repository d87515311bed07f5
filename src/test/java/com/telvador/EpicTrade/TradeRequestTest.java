/*
 * Checks how a trade request is sent, refused, switched off and accepted, by /trade, by sneak
 * right-click and under a listener that cancels TradeRequestEvent. Each test calls start and then
 * feeds run lines, asserting on the text run returns and on the plain title of a player's open
 * window. The sending and request notices use the prefix [EpicTrade], while the other messages
 * checked here use [Epic Trade].
 */
package com.telvador.EpicTrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvador.EpicTrade.api.TradeRequestEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class TradeRequestTest extends PluginTest {

    /**
     * Cancels each request whose receiver is named Bob; because it sets the flag both ways, it
     * also clears a cancel another listener set for any other receiver.
     */
    public static class BobBlocker implements Listener {
        @EventHandler
        public void request(TradeRequestEvent e) {
            e.setCancelled(e.getReceiver().getName().equals("Bob"));
        }
    }

    /**
     * Colour codes are stripped so titles compare as plain text such as "Alice | Bob".
     */
    private String window(String name) {
        return ChatColor.stripColor(player(name).getOpenInventory().getTitle());
    }

    @Test
    void requestByCommandAndItsRefusals() {
        start();
        String out = run("join Alice", "join Bob", "join Carol -epictrade.request", "join Dave", "Alice /trade Bob");
        assertTrue(out.contains("[Alice] [EpicTrade] Sending trade offer..."));
        // The click hint carries the requester's UUID, so the expected text is built from Alice's
        // live id.
        assertTrue(out.contains("[Bob] [EpicTrade] Alice wishes to trade with you. (click: /etrade " + player("Alice").getUniqueId() + ")"));
        assertTrue(run("Alice /trade Alice").contains("[Alice] [Epic Trade] You can't trade with yourself."));
        assertTrue(run("Alice /trade Nobody").contains("[Alice] [Epic Trade] This player is no longer online."));
        assertTrue(run("Carol /trade Bob").contains("[Carol] [Epic Trade] You don't have permission to do that."));
        assertTrue(run("Dave /trade toggle", "Alice /trade Dave").contains("[Alice] [Epic Trade] Dave has trades disabled."));
        // Bob answers Alice's pending request and is now in a trade; Dave's second toggle on the
        // next line turns his requests back on, so the refusal seen is the busy one, not the
        // disabled one.
        run("Bob /trade Alice");
        assertTrue(run("Dave /trade toggle", "Dave /trade Bob").contains("[Dave] [Epic Trade] Bob is already in a trade."));
    }

    @Test
    void acceptingOpensTheWindowForBoth() {
        start();
        run("join Alice", "join Bob", "join Carol", "join Dave", "join Eve", "join Finn");
        assertTrue(run("Bob /trade").contains("[Bob] [Epic Trade] This trade is no longer available."));
        // Three ways of accepting: a /trade back at the requester, a bare /trade, and a chat
        // click; each title below lists the requester first.
        run("Alice /trade Bob", "Bob /trade Alice", "Carol /trade Dave", "Dave /trade", "Eve /trade Finn", "Finn chatclick");
        assertEquals("Alice | Bob", window("Alice"));
        assertEquals("Alice | Bob", window("Bob"));
        assertEquals("Carol | Dave", window("Dave"));
        assertEquals("Eve | Finn", window("Eve"));
        assertEquals("Eve | Finn", window("Finn"));
    }

    @Test
    void toggleTurnsRequestsOffAndOn() {
        start();
        run("join Alice", "join Bob");
        assertTrue(run("Bob /trade toggle").contains("[Bob] [Epic Trade] Trade is now Off."));
        assertTrue(run("Alice /trade Bob").contains("[Alice] [Epic Trade] Bob has trades disabled."));
        assertTrue(run("Bob interact Alice sneak").contains("[Bob] [Epic Trade] You have trading disabled."));
        assertTrue(run("Bob /trade toggle").contains("[Bob] [Epic Trade] Trade is now On."));
        assertTrue(run("Alice /trade Bob").contains("[Bob] [EpicTrade] Alice wishes to trade with you."));
    }

    @Test
    void sneakRightClickRequestsAndAccepts() {
        start("Citizens");
        run("join Alice", "join Bob", "join Carol", "join Dave", "npc Guard", "Bob interact Carol sneak");
        // A plain right-click and a sneak on the Guard NPC must both produce no output.
        assertEquals("", run("Alice interact Bob", "Alice interact Guard sneak"));
        assertTrue(run("Alice interact Bob sneak").contains("[Bob] [EpicTrade] Alice wishes to trade with you."));
        run("Bob interact Alice sneak");
        assertEquals("Alice | Bob", window("Alice"));
        assertEquals("Alice | Bob", window("Bob"));
        assertTrue(run("Carol /trade Dave", "Dave interact Bob sneak").contains("[Dave] [Epic Trade] Bob is already in a trade."));
        // Bob is busy, so both Dave's and Carol's sneak-clicks on him are refused, even though Bob
        // sneak-clicked Carol at the start; his window still shows the first trade.
        assertTrue(run("Carol interact Bob sneak").contains("[Carol] [Epic Trade] Bob is already in a trade."));
        assertEquals("Alice | Bob", window("Bob"));
    }

    @Test
    void cancelledRequestEventStopsTheRequest() {
        start();
        Bukkit.getPluginManager().registerEvents(new BobBlocker(), Bukkit.getPluginManager().getPlugin("EpicTrade"));
        // Both the command and the sneak route to Bob are stopped, while Carol's request shows the
        // cancel is per receiver.
        String out = run("join Alice", "join Bob", "join Carol", "Alice /trade Bob", "Alice interact Bob sneak", "Alice /trade Carol");
        assertFalse(out.contains("[Bob]"));
        assertTrue(out.contains("[Carol] [EpicTrade] Alice wishes to trade with you."));
    }
}
