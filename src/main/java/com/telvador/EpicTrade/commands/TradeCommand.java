/*
 * Handles the /trade command for players, with one alias taken from the config handler. "/trade
 * toggle" flips whether the player accepts trades. "/trade <uuid-or-name>" either opens a trade
 * that is already pending between the two players or sends a new request. A bare "/trade" opens
 * whatever request the handler has pending for the sender. All paths go through the plugin's trade
 * handler. Senders that are not players get no reply.
 */
package com.telvador.EpicTrade.commands;

import com.telvador.EpicTrade.EpicTrade;
import com.telvador.EpicTrade.base.command.requirements.PermissionRequirement;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.visual.Colours;
import com.telvador.EpicTrade.utils.TradeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;

public class TradeCommand extends BukkitCommand {
    private EpicTrade plugin;

    public TradeCommand(EpicTrade plugin){
        super("trade");
        this.plugin = plugin;
        this.description = "";
        // The usage text and the single alias both come from the same config key, so changing that
        // key renames both together.
        this.usageMessage = "/" + plugin.getConfigHandler().getAlias("trade");
        List<String> alias = new ArrayList<>();
        alias.add(plugin.getConfigHandler().getAlias("trade"));
        setAliases(alias);
    }

    private final static Term TRADE_TOGGLE = Term.create("TradeCommand.player.trade.toggle", "Trade is now %toggle%.", Colours.YELLOW);
    private final static Term PLAYER_NOT_ONLINE = Term.create("TradeCommand.player.offline", "This player is no longer online.", Colours.YELLOW);
    private final static Term PLAYER_DISABLED = Term.create("TradeCommand.player.disabled", "%player% has trades disabled.", Colours.YELLOW);
    private final static Term TRADE_AVAILABLE = Term.create("TradeCommand.player.available", "This trade is no longer available.", Colours.YELLOW);
    private final static Term SELF_TRADE = Term.create("TradeCommand.player.trade.self", "You can't trade with yourself.", Colours.RED);

    @Override
    public boolean execute(CommandSender s, String label, String[] args) {
        if (s instanceof Player) {
            Player p = (Player) s;
            // Toggle is only recognised as the sole argument, so "/trade toggle x" falls through
            // to the player lookup below.
            if(args.length==1 && args[0].equals("toggle")) {
                if(p.hasPermission("epictrade.toggle")) {
                    plugin.getTradeHandler().ignorePlayer(p.getUniqueId());
                    // isIgnored is read after ignorePlayer runs, so the message shows the state
                    // after the flip: ignored shows a red "Off" and not ignored shows a green
                    // "On".
                    p.sendMessage(plugin.getPrefix() + TRADE_TOGGLE.get().replace("%toggle%", plugin.getTradeHandler().isIgnored(p.getUniqueId()) ? ChatColor.RED + "Off" : ChatColor.GREEN + "On"));
                } else {
                    p.sendMessage(plugin.getPrefix() + PermissionRequirement.NO_PERMISSION_MESSAGE.get());
                }
                return true;
            }
            // "epictrade.accept" gates both the targeted and the bare forms of the command. A
            // player lacking it can neither accept nor request a trade here.
            if(p.hasPermission("epictrade.accept")){
                // Only args[0] is used, and any extra arguments are ignored.
                if(args.length >= 1) {
                    Player pl = null;
                    try {
                        // UUID.fromString throws IllegalArgumentException for text that is not
                        // UUID-shaped, so a plain name drops into the name lookup in the catch.
                        pl =  Bukkit.getPlayer(UUID.fromString(args[0]));
                    } catch (IllegalArgumentException ignored) {
                        pl = Bukkit.getPlayer(args[0]);
                    }
                    if(pl != null) {
                        if(pl.getUniqueId().equals(p.getUniqueId())) {
                            p.sendMessage(plugin.getPrefix() + SELF_TRADE.get());
                            return true;
                        }
                        // The target's ignore flag is checked, not the sender's own.
                        if(plugin.getTradeHandler().isIgnored(pl.getUniqueId())) {
                            p.sendMessage(plugin.getPrefix() + PLAYER_DISABLED.get().replace("%player%", pl.getDisplayName()));
                            return true;
                        }
                        // A pending entry keyed as (target, sender) is accepted directly. Only
                        // when none exists does the sender need "epictrade.request" to start a new
                        // one.
                        if(plugin.getTradeHandler().isPending(pl.getUniqueId(), p.getUniqueId())){
                            plugin.getTradeHandler().openTrade(pl, p);
                        } else {
                            if(p.hasPermission("epictrade.request")) {
                                TradeUtils.sendTrade(plugin, p, pl);
                            } else {
                                p.sendMessage(plugin.getPrefix() + PermissionRequirement.NO_PERMISSION_MESSAGE.get());
                            }
                        }
                    } else {
                        p.sendMessage(plugin.getPrefix() + PLAYER_NOT_ONLINE.get());
                    }
                } else if(args.length==0){
                    // With no argument the handler supplies the pending partner's UUID. A null
                    // result means nothing is waiting for this player.
                    UUID pl = plugin.getTradeHandler().getPending(p.getUniqueId());
                    if(pl!=null) {
                        // Bukkit.getPlayer returns null once the partner has logged off, so an
                        // offline partner gets the offline message instead of a trade.
                        Player tr = Bukkit.getPlayer(pl);
                        if(tr!=null){
                            plugin.getTradeHandler().openTrade(tr, p);
                        } else {
                            p.sendMessage(plugin.getPrefix() + PLAYER_NOT_ONLINE.get());
                        }
                    } else {
                        p.sendMessage(plugin.getPrefix() + TRADE_AVAILABLE.get());
                    }
                }
            } else {
                p.sendMessage(plugin.getPrefix() + PermissionRequirement.NO_PERMISSION_MESSAGE.get());
            }
        }
        // The command always returns true, so Bukkit never prints the usage message.
        return true;
    }
}
