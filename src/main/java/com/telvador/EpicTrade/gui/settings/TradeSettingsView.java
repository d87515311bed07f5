/*
 * Builds a 36-slot settings menu whose buttons read the plugin's ConfigHandler when they are drawn
 * and, on click, either open an editor view or change a setting. The two toggles and the alias
 * input write through ConfigHandler, call save so the change reaches the config file, then call
 * reopen to show this menu again. BlacklistedView and DesignView are opened as anonymous
 * subclasses whose back handlers reopen this menu, so backing out of them returns here. The back
 * button in slot 32 hands control to onBack, which each concrete subclass supplies.
 */
package com.telvador.EpicTrade.gui.settings;

import com.telvador.EpicTrade.ColourPalette;
import com.telvador.EpicTrade.EpicTrade;
import com.telvador.EpicTrade.base.dialog.UserInput;
import com.telvador.EpicTrade.base.gui.Button;
import com.telvador.EpicTrade.base.gui.GUI;
import com.telvador.EpicTrade.base.gui.Model;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.utils.ItemBuilder;
import com.telvador.EpicTrade.base.utils.Utils;
import com.telvador.EpicTrade.base.utils.XMaterial;
import com.telvador.EpicTrade.base.visual.Animation;
import com.telvador.EpicTrade.base.visual.Colours;
import com.telvador.EpicTrade.base.visual.Text;
import com.telvador.EpicTrade.gui.other.BlacklistedView;
import com.telvador.EpicTrade.gui.other.DesignView;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;

public abstract class TradeSettingsView extends GUI {
    /**
     * Typed as EpicTrade so getConfigHandler and getVersion can be called; every button reads and
     * writes settings through it.
     */
    private final EpicTrade plugin;

    public TradeSettingsView(final Player p, final EpicTrade plugin) {
        super(p, plugin);

        this.plugin = plugin;
    }

    private String append = "";

    private static final Term TITLE = Term.create("TradeSettingsView.title", "Settings");

    /**
     * First lore line of the blacklist, design and alias buttons.
     */
    private static final Term LEFT_CLICK_EDIT = Term.create(
            "TradeSettingsView.click.edit",
            "Click to **edit**",
            Colours.GRAY, Colours.GREEN
    );

    /**
     * First lore line of the money and experience toggles.
     */
    private static final Term LEFT_CLICK_TOGGLE = Term.create(
            "TradeSettingsView.click.toggle",
            "Click to **toggle**",
            Colours.GRAY, Colours.GREEN
    );

    @Override
    public String getCurrentTitle() {
        // With the default English term and a version string of 2.1, this gives EpicTrade v2.1 >
        // Settings.
        return "EpicTrade v" + plugin.getVersion() + " > " + TITLE.get();
    }

    /**
     * Run by the back button in slot 32; the concrete subclass decides where the player goes next.
     */
    public abstract void onBack();

    @Override
    protected void construct(final Model model) {
        // Thirty-six slots make four rows of nine, so 12 and 21 stack the blacklist above the
        // design button, 16 and 25 stack money above experience, 14 holds the alias sign and 32
        // sits in the bottom row under it.
        model.setSlots(36);
        model.button(12, this::BlacklistButton);
        model.button(21, this::DesignButton);

        model.button(14, this::TradeAliasButton);
        model.button(16, this::ToggleMoneyButton);
        model.button(25, this::ToggleExpButton);

        // The back action ignores the click type and clicking player and only calls onBack.
        model.button(32, button -> Utils.BackButton(button, (type, clicker) -> onBack()));
    }

    private static final Term TRADE_BLACKLIST = Term.create("TradeSettingsView.blacklist", "Item Blacklist");
    private static final Term TRADE_BLACKLIST_AMOUNT = Term.create("TradeSettingsView.blacklist.amount", "Blacklisted Items: %amount%", Colours.YELLOW);
    private static final Term TRADE_BLACKLIST_TITLE = Term.create("TradeSettingsView.blacklist.title", "Blacklisted Items", Colours.GRAY);

    private void BlacklistButton(final Button button) {
        button.setItem(new ItemBuilder(XMaterial.BARRIER));
        // The name is waved between the palette's main colour and white; the amount line puts the
        // blacklist's current size in place of %amount%, so three stored items read Blacklisted
        // Items: 3.
        button.item().name(Animation.wave(TRADE_BLACKLIST.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(LEFT_CLICK_EDIT.get(), "")
                .lore(TRADE_BLACKLIST_AMOUNT.get().replace("%amount%", "" + plugin.getConfigHandler().getBlacklist().size()));

        // Both onBack overloads, the close-event one and the plain one, reopen this menu, so
        // leaving the blacklist editor by either route lands here.
        button.action((type, clicker) -> new BlacklistedView(p, plugin) {
            @Override
            public void onBack(InventoryCloseEvent inventoryCloseEvent) {
                TradeSettingsView.this.reopen();
            }

            @Override
            public void onBack() {
                TradeSettingsView.this.reopen();
            }
        });
    }

    private static final Term TRADE_DESIGN = Term.create("TradeSettingsView.design", "Trade GUI");
    private static final Term TRADE_DESIGN_LORE = Term.create("TradeSettingsView.design.lore", "Modify the trade GUI", Colours.YELLOW);
    private static final Term TRADE_DESIGN_TITLE = Term.create("TradeSettingsView.design.title", "Trade GUI Editor", Colours.GRAY);

    private void DesignButton(final Button button) {
        button.setItem(new ItemBuilder(XMaterial.ANVIL));
        button.item().name(Animation.wave(TRADE_DESIGN.get(), ColourPalette.MAIN, Colours.WHITE))
            .lore(LEFT_CLICK_EDIT.get(), "")
            .lore(TRADE_DESIGN_LORE.get());
        // Overriding onBack makes the design editor's back action reopen this menu.
        button.action((type, clicker) -> new DesignView(p, plugin) {
            @Override
            public void onBack() {
                TradeSettingsView.this.reopen();
            }
        });
    }

    private static final Term TRADE_ALIAS = Term.create("TradeSettingsView.alias.trade", "Trade Command Alias");
    private static final Term CURRENT_TRADE_ALIAS = Term.create("TradeSettingsView.alias.trade.current", "Current: %current%", Colours.YELLOW);

    private static final Term TRADE_ALIAS_TITLE = Term.create("TradeSettingsView.alias.trade.change.title", "Enter a new **Trade Command Alias**", Colours.GRAY, Colours.GOLD);
    private static final Term TRADE_ALIAS_SUB = Term.create("TradeSettingsView.alias.trade.change.sub", "Left click to cancel", Colours.GRAY);

    private void TradeAliasButton(final Button button) {
        button.setItem(new ItemBuilder(XMaterial.OAK_SIGN));
        // Text.color is applied to the stored alias before it goes into the lore; with
        // ConfigHandler's default the line reads Current: etrade.
        button.item().name(Animation.wave(TRADE_ALIAS.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(LEFT_CLICK_EDIT.get(), "")
                .lore(CURRENT_TRADE_ALIAS.get().replace("%current%", Text.color(plugin.getConfigHandler().getAlias("trade"))));

        // The typed text is stored under the trade key, which TradeHandler places in its clickable
        // accept command, so a new alias changes the command that click runs. Saving comes before
        // reopen so the file holds the new value by the time the menu is shown again.
        button.action((type, clicker) -> new UserInput(p, plugin, TRADE_ALIAS_TITLE.get(), TRADE_ALIAS_SUB.get()) {
            @Override
            public boolean onResult(final String name) {
                TradeSettingsView.this.plugin.getConfigHandler().setAlias("trade", name);
                TradeSettingsView.this.plugin.getConfigHandler().save();
                TradeSettingsView.this.reopen();
                return true;
            }

            // Closing the input also reopens this menu.
            @Override
            public void onClose(final Player player) {
                TradeSettingsView.this.reopen();
            }
        });
    }

    private static final Term TOGGLE_EXP_TRADING = Term.create("TradeSettingsView.toggle.exp.name", "Toggle Experience Trading");
    private static final Term TOGGLE_EXP_TRADING_CURRENT = Term.create("TradeSettingsView.toggle.exp.current", "Enabled: %enabled%", Colours.YELLOW);

    private void ToggleExpButton(final Button button) {
        button.setItem(new ItemBuilder(XMaterial.EXPERIENCE_BOTTLE));
        button.item().name(Animation.wave(TOGGLE_EXP_TRADING.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(LEFT_CLICK_TOGGLE.get(), "")
                .lore(TOGGLE_EXP_TRADING_CURRENT.get().replace("%enabled%", plugin.getConfigHandler().isExpTrading() ? "§aTrue" : "§cFalse"));

        button.action((type, clicker) -> {
            // Flip the flag, write it with save, then reopen; the lore line is computed from
            // isExpTrading when the button is built, so it shows the flipped value on the next
            // draw.
            plugin.getConfigHandler().setExpTrading(!plugin.getConfigHandler().isExpTrading());
            plugin.getConfigHandler().save();
            reopen();
        });

    }

    private static final Term TOGGLE_MONEY_TRADING = Term.create("TradeSettingsView.toggle.money.name", "Toggle Money Trading");
    private static final Term TOGGLE_MONEY_TRADING_CURRENT = Term.create("TradeSettingsView.toggle.money.current", "Enabled: %enabled%", Colours.YELLOW);

    private void ToggleMoneyButton(final Button button) {
        button.setItem(new ItemBuilder(XMaterial.EMERALD));
        button.item().name(Animation.wave(TOGGLE_MONEY_TRADING.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(LEFT_CLICK_TOGGLE.get(), "")
                .lore(TOGGLE_MONEY_TRADING_CURRENT.get().replace("%enabled%", plugin.getConfigHandler().isMoneyTrading() ? "§aTrue" : "§cFalse"));

        button.action((type, clicker) -> {
            // Same flip, save and reopen sequence as the experience toggle, applied to money
            // trading.
            plugin.getConfigHandler().setMoneyTrading(!plugin.getConfigHandler().isMoneyTrading());
            plugin.getConfigHandler().save();
            reopen();
        });
    }
}
