package com.telvador.EpicTrade.utils;

import com.telvador.EpicTrade.EpicTrade;
import com.telvador.EpicTrade.api.TradeRequestEvent;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TradeUtils {
    /**
     * Send a trade request to a player
     * @param plugin This plugin
     * @param p1 The sender
     * @param p2 The recipient
     */
    public static void sendTrade(EpicTrade plugin, Player p1, Player p2) {
        // Senders without this permission get no message; the request is dropped.
        if (p1.hasPermission("epictrade.request.command")) {
            // Only the recipient's trade state is checked here, not the sender's.
            if (!plugin.getTradeHandler().isTrading(p2)) {
                TradeRequestEvent event = new TradeRequestEvent(p1, p2);
                // Listeners may cancel the request; the trade message is sent only if none did.
                Bukkit.getServer().getPluginManager().callEvent(event);

                if (!event.isCancelled()) {
                    plugin.getTradeHandler().getTradeMessage(p1, p2);
                }
            } else {
                p1.sendMessage(plugin.getPrefix() + ChatColor.RED + p2.getDisplayName() + " is already in a trade.");
            }
        }
    }
}
