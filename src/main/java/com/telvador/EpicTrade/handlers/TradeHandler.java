/*
 * Tracks trades in progress, outstanding trade offers and a toggled set of ignored players. An
 * offer starts in getTradeMessage, which records sender to target in pendingTrades and sends the
 * target a clickable line running the trade alias with the sender's UUID; isPending and getPending
 * look offers up from either side. openTrade clears both players' outstanding offers and registers
 * a new Trade, and closeTrade in either form closes a trade, marks it stopped and drops it from
 * the list.
 */
package com.telvador.EpicTrade.handlers;

import com.telvador.EpicTrade.EpicTrade;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.visual.Colours;
import com.telvador.EpicTrade.base.visual.Text;
import com.telvador.EpicTrade.storage.Trade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Content;

import org.bukkit.entity.Player;

public class TradeHandler {
    private List<Trade> trades;
    /**
     * Keyed by the sender's UUID with the target as value, so each sender has at most one offer
     * out and a new offer replaces the old target.
     */
    private HashMap<UUID, UUID> pendingTrades;
    private EpicTrade plugin;
    private List<UUID> ignoredPlayers;

    private static final Term DECLINE_TRADE = Term.create(
            "TradeHandler.trade.close.decline.other",
            "**%player%** has declined the trade.",
            Colours.GRAY, Colours.YELLOW
    );

    private static final Term SELF_DECLINE = Term.create(
            "TradeHandler.trade.close.decline.self",
            "You have declined the trade.",
            Colours.GRAY
    );

    private static final Term SEND_OFFER = Term.create("TradeHandler.trade.send.offer", "Sending trade offer...");
    private static final Term TRADE_WITH_YOU = Term.create("TradeHandler.trade.receive.offer", "wishes to trade with you.");
    private static final Term ACCEPT = Term.create("TradeHandler.trade.accept", "Click to Accept.", Colours.GREEN);

    public TradeHandler(EpicTrade plugin) {
        this.plugin = plugin;
        trades = new ArrayList<>();
        pendingTrades = new HashMap<>();
        ignoredPlayers = new ArrayList<>();
    }

    public void add(Trade trade) {
        trades.add(trade);
    }

    public void remove(Trade trade) {
        trades.remove(trade);
    }

    public boolean isTrading(Player p) {
        for (Trade trade : trades) {
            // UUIDs are compared through their string forms, ignoring case; a player counts as
            // trading whether they are the first or the second party.
            if (trade.getPlayer1().getUniqueId().toString().equalsIgnoreCase(p.getUniqueId().toString()) || trade.getPlayer2().getUniqueId().toString().equalsIgnoreCase(p.getUniqueId().toString())) {
                return true;
            }
        }

        return false;
    }

    public void openTrade(Player p1, Player p2) {
        // Clears any offer sent by either player; offers that others sent to them stay, since only
        // keys are removed.
        pendingTrades.remove(p1.getUniqueId());
        pendingTrades.remove(p2.getUniqueId());

        Trade trade = new Trade(plugin, p1, p2);
        add(trade);
    }

    public void closeTrade(Player p) {
        // Only the first trade containing the player is handled: the player who closed gets
        // SELF_DECLINE and the other party gets DECLINE_TRADE with that player's name. The method
        // returns straight after removing from the list it is iterating, so the for-each loop
        // never steps on past the change.
        for (Trade trade : trades) {
            if (!trade.getPlayer1().getUniqueId().toString().equalsIgnoreCase(p.getUniqueId().toString()) &&
                    !trade.getPlayer2().getUniqueId().toString().equalsIgnoreCase(p.getUniqueId().toString())) continue;

            if (trade.getPlayer1().getUniqueId().toString().equalsIgnoreCase(p.getUniqueId().toString())) {
                trade.getPlayer1().sendMessage(SELF_DECLINE.get());
                trade.getPlayer2().sendMessage(DECLINE_TRADE.get().replace("%player%", p.getName()));
            } else if (trade.getPlayer2().getUniqueId().toString().equalsIgnoreCase(p.getUniqueId().toString())) {
                trade.getPlayer1().sendMessage(DECLINE_TRADE.get().replace("%player%", p.getName()));
                trade.getPlayer2().sendMessage(SELF_DECLINE.get());
            }

            trade.closeTrade();
            trade.setStopped(true);
            trades.remove(trade);
            return;
        }
    }

    public void closeAll() {
        // iterate over a copy since closeTrade removes from the list
        for (Trade trade : new ArrayList<>(trades)) {
            closeTrade(trade);
        }
    }

    public void closeTrade(Trade trade) {
        // Unlike the Player form, this sends no decline messages.
        trade.closeTrade();
        trade.setStopped(true);
        trades.remove(trade);
    }

    public boolean isPending(UUID player1, UUID player2) {
        // True only when player1 has an offer out and its target is player2; swapping the
        // arguments checks the reverse offer.
        UUID uuid = pendingTrades.get(player1);

        if (uuid != null) {
            return uuid.toString().equalsIgnoreCase(player2.toString());
        }

        return false;
    }

    public UUID getPending(UUID player2) {
        // Reverse lookup from target to sender; if several senders target the same player, the
        // first met in HashMap order is returned, and null means no offer targets player2.
        if (pendingTrades.containsValue(player2)) {
            for (UUID player1 : pendingTrades.keySet()) {
                UUID p2 = pendingTrades.get(player1);

                if (p2 != null)
                    if (p2.toString().equalsIgnoreCase(player2.toString())) return player1;
            }
        }

        return null;
    }

    public void getTradeMessage(Player p1, Player p2) {
        ComponentBuilder cBuilder = new ComponentBuilder("")
                .append("[").color(ChatColor.GRAY)
                .append("EpicTrade").color(ChatColor.GOLD)
                .append("] ").color(ChatColor.GRAY)
                .append(SEND_OFFER.get()).color(ChatColor.GRAY);
        TextComponent tComponent = new TextComponent(cBuilder.create());
        p1.spigot().sendMessage(tComponent);

        cBuilder = new ComponentBuilder("")
                .append("[").color(ChatColor.GRAY)
                .append("EpicTrade").color(ChatColor.GOLD)
                .append("] ").color(ChatColor.GRAY)
                .append(Text.stripColor(p1.getDisplayName())).color(ChatColor.LIGHT_PURPLE)
                .append(" " + TRADE_WITH_YOU.get()).color(ChatColor.DARK_PURPLE);
        tComponent = new TextComponent(cBuilder.create());
        // With the default alias the click runs /etrade followed by the sender's UUID.
        tComponent.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + plugin.getConfigHandler().getAlias("trade") + " " + p1.getUniqueId().toString()));

        // The offer is recorded before the message is sent, so a click can only come once the
        // entry exists.
        pendingTrades.put(p1.getUniqueId(), p2.getUniqueId());

        tComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Content[]{new net.md_5.bungee.api.chat.hover.content.Text(ACCEPT.get())}));

        p2.spigot().sendMessage(tComponent);
    }

    public void ignorePlayer(UUID uniqueId) {
        // Toggles: the first call adds the UUID and the next removes it.
        if (ignoredPlayers.contains(uniqueId))
            ignoredPlayers.remove(uniqueId);
        else ignoredPlayers.add(uniqueId);
    }

    public boolean isIgnored(UUID uniqueId) {
        return ignoredPlayers.contains(uniqueId);
    }

    public List<Trade> getTrades() {
        return trades;
    }

    public HashMap<UUID, UUID> getPendingTrades() {
        // Returns the live map, so changes made by callers act on the offers directly.
        return pendingTrades;
    }
}
