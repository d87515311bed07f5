/*
 * Starts trades when one player sneak-right-clicks another. The click is ignored for off-hand
 * events, for Citizens NPCs when that hook exists, and for players without "epictrade.request". If
 * the clicked player already has a pending entry with the clicker, the trade opens. Otherwise,
 * unless the target is already trading, a cancellable TradeRequestEvent is fired first, and only
 * an uncancelled event leads to the request message.
 */
package com.telvador.EpicTrade.events;

import com.telvador.EpicTrade.EpicTrade;
import com.telvador.EpicTrade.api.TradeRequestEvent;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.visual.Colours;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

public class TradeEvents implements Listener {

    private EpicTrade plugin;

    public TradeEvents(EpicTrade plugin){
        this.plugin = plugin;
        // Registering in the constructor means creating a TradeEvents is all that is needed.
        // Creating two would register the handler twice.
        Bukkit.getServer().getPluginManager().registerEvents(this, this.plugin.getInstance());
    }

    private final static Term TRADE_DISABLED = Term.create("TradeEvents.player.disabled",  "You have trading disabled.", Colours.YELLOW);
    private final static Term PLAYER_NOT_ONLINE = Term.create("TradeEvents.player.offline",  "This player is no longer online.", Colours.YELLOW);
    private final static Term PLAYER_TRADING = Term.create("TradeEvents.player.trading",  "%player% is already in a trade.", Colours.RED);

    @EventHandler
    public void onRightClickPlayer(PlayerInteractEntityEvent e) {
        if (e.getRightClicked() instanceof Player) {
            // Bukkit fires this event once per hand, so skipping OFF_HAND handles each click only
            // once.
            if (e.getHand() == EquipmentSlot.OFF_HAND) return;
            // The Citizens hook is null when it is unavailable, so the NPC check runs only when it
            // exists.
            if (plugin.getCitizensHook() != null) {
                if (plugin.getCitizensHook().isNPC(e.getRightClicked())) return;
            }
            Player p = e.getPlayer();
            if (p.isSneaking() && p.hasPermission("epictrade.request")) {
                // This is the clicker's own toggle: a player with trading disabled cannot send
                // requests by clicking.
                if (plugin.getTradeHandler().isIgnored(p.getUniqueId())) {
                    p.sendMessage(plugin.getPrefix() + TRADE_DISABLED.get());
                    return;
                }
                Player r = (Player) e.getRightClicked();
                if(plugin.getTradeHandler().isPending(r.getUniqueId(), p.getUniqueId())) {
                    if(p!=null){
                        plugin.getTradeHandler().openTrade(r, p);
                    } else {
                        r.sendMessage(plugin.getPrefix() + ChatColor.YELLOW + PLAYER_NOT_ONLINE.get());
                    }
                } else {
                    if (!plugin.getTradeHandler().isTrading(r)) {
                        // Other listeners can cancel the request through this event before any
                        // message is sent.
                        TradeRequestEvent tradeRequestEvent = new TradeRequestEvent(p, r);
                        Bukkit.getServer().getPluginManager().callEvent(tradeRequestEvent);
                        if (tradeRequestEvent.isCancelled()) return;
                        plugin.getTradeHandler().getTradeMessage(p, r);
                    } else {
                        p.sendMessage(plugin.getPrefix() + PLAYER_TRADING.get().replace("%player%", r.getDisplayName()));
                    }
                }

            }
        }
    }

}
