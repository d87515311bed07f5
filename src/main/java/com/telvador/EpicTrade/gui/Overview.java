/*
 * Builds the admin overview inventory for one page. Up to 44 objects are placed as buttons in
 * contentSlots and the rest of those slots are filled with grey glass. When objects are cut off,
 * slot 45 holds a "Show All" button that opens an ExtendedContentView delegating back to this
 * overview. The general and trade settings buttons sit at 46 and 54, and each reopens this
 * overview on back. The static open methods pick the page, preferring the one last chosen by the
 * player if they still hold its permission.
 */
package com.telvador.EpicTrade.gui;

import com.telvador.EpicTrade.ColourPalette;
import com.telvador.EpicTrade.EpicTrade;
import com.telvador.EpicTrade.base.gui.Button;
import com.telvador.EpicTrade.base.gui.GUI;
import com.telvador.EpicTrade.base.gui.Model;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.utils.ItemBuilder;
import com.telvador.EpicTrade.base.utils.XMaterial;
import com.telvador.EpicTrade.base.visual.Animation;
import com.telvador.EpicTrade.base.visual.Colours;
import com.telvador.EpicTrade.gui.settings.SettingsView;
import com.telvador.EpicTrade.gui.settings.TradeSettingsView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Optional;
import java.util.stream.Stream;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

/**
 * Offers a central location that allows you to do most of what
 * you could via GUI.
 */
public abstract class Overview<OBJ> extends GUI {

    /**
     * Static and keyed by Player, so the last chosen tab outlives each GUI instance. It is written
     * only when a navigation button switches tabs.
     */
    private static final HashMap<Player, Page> lastPage = new HashMap<>();
    public static Overview<?> open(Player p, EpicTrade plugin) {
        // The remembered page is tried first, then TRADES. Nulls and pages the player lacks
        // permission for are skipped, and if none qualifies the result is null and no GUI opens.
        final Optional<Page> first = Stream.of(lastPage.get(p), Page.TRADES).filter(page -> page != null && page.hasPermission(p)).findFirst();
        return first.map(page -> open(p, plugin, page)).orElse(null);
    }

    public static Overview<?> open(Player p, EpicTrade plugin, Page page) {
        // TRADES is the only page that maps to a concrete GUI, and any other page yields null.
        if (page == Page.TRADES) return new OverviewTrades(p, plugin);
        return null;
    }

    /**
     * 44 content slots numbered 1 to 44, which caps how many objects show before "Show All" is
     * needed.
     */
    private final int[] contentSlots = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9,
            10, 11, 12, 13, 14, 15, 16, 17, 18,
            19, 20, 21, 22, 23, 24, 25, 26, 27,
            28, 29, 30, 31, 32, 33, 34, 35, 36,
            37, 38, 39, 40, 41, 42, 43, 44};
    private final EpicTrade plugin;
    private final Overview.Page current;

    protected Overview(Player p, EpicTrade plugin, Page page) {
        super(p, plugin);
        this.plugin = plugin;
        this.current = page;
    }

    public abstract OBJ[] getObjects();

    public abstract void constructButton(Button button, OBJ obj);

    private final static Term TRADE_SETTINGS_NAME = Term.create("Overview.settings.trade.name", "Settings");
    private final static Term TRADE_SETTINGS_LORE = Term.create("Overview.settings.trade.lore", "**Click** to modify", Colours.GRAY, Colours.AQUA);
    /**
     * This only fills the button on the TRADES page. On other pages the button is left as the
     * model created it.
     */
    public void TradeSettingsButton(Button button) {
        if (current == Overview.Page.TRADES) {
            button.setItem(new ItemBuilder(XMaterial.COMMAND_BLOCK));
            button.item().name(Animation.wave("EpicTrade " + TRADE_SETTINGS_NAME.get(), ColourPalette.MAIN, Colours.WHITE));
            button.item().lore(TRADE_SETTINGS_LORE.get());
            // The settings view's back action reopens this same overview instance instead of
            // building a new one.
            button.action((a, b) -> new TradeSettingsView(p, plugin) {
                @Override
                public void onBack() {
                    Overview.this.reopen();
                }
            });
        }
    }

    private final static Term GENERAL_SETTINGS_NAME = Term.create("Overview.settings.general.name", "General Settings");
    private final static Term GENERAL_SETTINGS_LORE = Term.create("Overview.settings.general.lore", "**Click** to modify", Colours.GRAY, Colours.AQUA);

    public void GeneralSettingsButton(Button button) {
        if (current == Overview.Page.TRADES) {
            button.setItem(new ItemBuilder(XMaterial.CHAIN_COMMAND_BLOCK));
            button.item().name(Animation.wave(GENERAL_SETTINGS_NAME.get(), ColourPalette.MAIN, Colours.WHITE));
            button.item().lore(GENERAL_SETTINGS_LORE.get());
            button.action((a, b) -> new SettingsView(p, plugin) {
                @Override
                public void onBack() {
                    Overview.this.reopen();
                }
            });
        }
    }

    @Override
    public int getCurrentSlots() {
        // 54 slots is six rows of nine.
        return 54;
    }

    @Override
    public String getCurrentTitle() {
        return "EpicTrade v" + plugin.getVersion();
    }

    @Override
    protected void construct(Model model) {
        // PLACEMENT OF OBJECTS
        OBJ[] original = getObjects();
        // The full count is kept before truncation so the remainder can be shown. For example, 50
        // objects become 44 buttons, no filler, and "Show All" reporting 6 more.
        int orgLength = original.length;
        if (original.length > contentSlots.length) {
            original = Arrays.copyOfRange(original, 0, contentSlots.length);
        }
        int i = 0;
        // i ends as the number of buttons placed, and the filler loop continues from there up to
        // 44.
        for (OBJ  obj : original) {
            model.button(contentSlots[i], b -> constructButton(b, obj));
            ++i;
        }

        // Filler glass
        for (;i!=contentSlots.length;++i) {
            model.button(contentSlots[i], button -> button.material(XMaterial.GRAY_STAINED_GLASS_PANE).name("§e"));
        }

        // Show more button
        if (orgLength != original.length) {
            // The truncated length is copied to a local because the lambda can only capture
            // effectively final values.
            int temp = original.length;
            model.button(45, button -> this.ShowMoreButton(button, orgLength-temp));
        } else {
            // filler when nothing more to show
            model.button(45, button -> button.material(XMaterial.GRAY_STAINED_GLASS_PANE).name("§e"));
        }

        model.button(46, this::GeneralSettingsButton);
        model.button(54, this::TradeSettingsButton);
    }

    private final static Term SHOW_MORE_NAME = Term.create("Overview.showMore.name", "Show All");
    private final static Term SHOW_MORE_LORE = Term.create("Overview.showMore.lore", "Click to show **%more%** more...", Colours.GRAY, Colours.YELLOW);

    private void ShowMoreButton(Button button, int more) {
        button.material(XMaterial.BLUE_STAINED_GLASS_PANE)
              .name(Animation.wave(SHOW_MORE_NAME.get(), ColourPalette.MAIN, Colours.WHITE))
              .lore(SHOW_MORE_LORE.get().replace("%more%", more + ""));
        // The expanded view calls getObjects again instead of using the truncated array, so it
        // lists every object that exists when it is built.
        button.action((a, b) -> new ExtendedContentView<OBJ>(p, plugin, current) {
            @Override
            public void onBack() {
                Overview.this.reopen();
            }

            @Override
            public OBJ[] getObjects() {
                return Overview.this.getObjects();
            }

            @Override
            public void construct(Button button, OBJ obj) {
                Overview.this.constructButton(button, obj);
            }
        });
    }



    private void NavigationButton(Button button, String s, XMaterial xMaterial, Page pages) {
        // Without permission the tab appears as red glass with no action, so it cannot be opened
        // from here.
        if (!pages.hasPermission(p)) {
            button.material(XMaterial.RED_STAINED_GLASS).name(Animation.wave(s, Colours.RED, Colours.WHITE))
                    .lore("§7You do not have §cpermissions §7to access this tab");
            return;
        }

        button.material(xMaterial).name(Animation.wave(s, ColourPalette.MAIN, Colours.WHITE)).lore(current == pages ? "§7This Tab is currently §aselected§7" : "§7Click to select this Tab");
        // The Luck enchantment only adds a glint that marks the selected tab.
        if (current == pages) button.item().addEnchantment(Enchantment.LUCK, 1);
        button.action((a, b) -> {
            // Clicking the tab already selected does nothing. Otherwise the choice is remembered
            // in lastPage before the page opens.
            if (pages != current) {
                lastPage.put(p, pages);
                open(p, plugin, pages);
            }
        });
    }

    public static enum Page {
        TRADES;
        
        /**
         * "epictrade.admin" grants every page. Otherwise the page's own node is needed, for
         * example "epictrade.trades" for TRADES.
         */
        public boolean hasPermission(Player p) {
            return p.hasPermission("epictrade.admin") || p.hasPermission(getSpecificPermission());
        }

        public String getSpecificPermission() {
            return "epictrade." + name().toLowerCase();
        }
    }
}
