/*
 * Shows the trade handler's current trades on the overview's TRADES page. Each trade becomes a
 * player-head button named after one participant, and clicking it closes that trade through the
 * handler. The layout, slots and "Show All" overflow come from Overview.
 */
package com.telvador.EpicTrade.gui;

import com.telvador.EpicTrade.ColourPalette;
import com.telvador.EpicTrade.EpicTrade;
import com.telvador.EpicTrade.base.gui.Button;
import com.telvador.EpicTrade.base.gui.Model;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.utils.ItemBuilder;
import com.telvador.EpicTrade.base.utils.XMaterial;
import com.telvador.EpicTrade.base.visual.Animation;
import com.telvador.EpicTrade.base.visual.Colours;
import com.telvador.EpicTrade.storage.Trade;
import com.telvador.EpicTrade.utils.Utils;

import org.bukkit.entity.Player;

public class OverviewTrades extends Overview<Trade> {

    private final Player p;
    private final EpicTrade plugin;

    public OverviewTrades(Player p, EpicTrade plugin) {
        super(p, plugin, Page.TRADES);
        this.p = p;
        this.plugin = plugin;
    }

    @Override
    public Trade[] getObjects() {
        // The handler's trades are copied into an array when the overview is built, so later
        // changes show only after a rebuild.
        return plugin.getTradeHandler().getTrades().toArray(new Trade[0]);
    }

    private final static Term CANCEL_TRADE = Term.create("OverviewTrades.trade.cancel", "**Click** to cancel trade", Colours.GRAY, Colours.AQUA);
    @Override
    public void constructButton(Button button, Trade trade) {
        ItemBuilder item = new ItemBuilder(XMaterial.PLAYER_HEAD);
        String title = trade.getPlayer1().getName();
        // Utils.isEmpty on the newly built head decides which participant is shown: a non-empty
        // item uses player 2's name and skull, and an empty one uses player 1's.
        if (!Utils.isEmpty(item.get())) {
            title = trade.getPlayer2().getName();
            item.skull(trade.getPlayer2().getName());
        } else {
            title = trade.getPlayer1().getName();
            item.skull(trade.getPlayer1().getName());
        }
        button.setItem(item);
        button.item().name(Animation.wave(title, ColourPalette.MAIN, Colours.WHITE));
        button.item().lore(CANCEL_TRADE.get());
        button.action((a,b) -> {
            // The trade is closed by its first player, whichever name the button shows.
            plugin.getTradeHandler().closeTrade(trade.getPlayer1());
        });

    }

    @Override
    protected void construct(Model model) {
        // Adds nothing to the parent layout.
        super.construct(model);
    }

}
