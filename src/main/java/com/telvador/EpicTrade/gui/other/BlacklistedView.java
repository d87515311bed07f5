/*
 * Pages through the items in the config's blacklist, each shown with a remove hint; a click
 * removes that item, saves the config and reopens the list. An extra add button opens a material
 * picker, and the chosen material's item is added and saved the same way. Leaving the picker by
 * back or by closing it returns here. Search matches an item's type name or display name.
 */
package com.telvador.EpicTrade.gui.other;

import com.telvador.EpicTrade.ColourPalette;
import com.telvador.EpicTrade.EpicTrade;
import com.telvador.EpicTrade.base.gui.Button;
import com.telvador.EpicTrade.base.gui.Model;
import com.telvador.EpicTrade.base.gui.pageable.BasicSearch;
import com.telvador.EpicTrade.base.gui.pageable.PageableGUI;
import com.telvador.EpicTrade.base.gui.pageable.SearchFeature;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.utils.ItemBuilder;
import com.telvador.EpicTrade.base.utils.Utils;
import com.telvador.EpicTrade.base.utils.XMaterial;
import com.telvador.EpicTrade.base.visual.Animation;
import com.telvador.EpicTrade.base.visual.Colours;
import com.telvador.EpicTrade.views.BlacklistPickerView;

import java.util.Objects;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Lists the blacklisted items: a click removes one, the add button picks a new one
 */
public abstract class BlacklistedView extends PageableGUI<ItemStack> {

    private final EpicTrade plugin;

    private static final Term TITLE = Term.create("BlacklistedView.title", "Blacklisted Items", Colours.GRAY);
    private static final Term REMOVE = Term.create("BlacklistedView.remove", "**Click** to remove", Colours.GRAY, Colours.RED);
    private static final Term ADD = Term.create("BlacklistedView.add", "Add Item");
    private static final Term ADD_LORE = Term.create("BlacklistedView.add.lore", "**Click** to blacklist an item", Colours.GRAY, Colours.AQUA);
    private static final Term PICKER_TITLE = Term.create("BlacklistedView.picker.title", "Blacklist an Item", Colours.GRAY);

    public BlacklistedView(Player p, EpicTrade plugin) {
        super(p, plugin);
        this.plugin = plugin;
    }

    @Override
    public String getTitle() {
        return TITLE.get();
    }

    @Override
    public ItemStack[] getObjects() {
        // Builds a new array from the config's blacklist each time it is called.
        return plugin.getConfigHandler().getBlacklist().toArray(new ItemStack[0]);
    }

    @Override
    public void construct(Button button, ItemStack item) {
        button.setItem(new ItemBuilder(item));
        button.item().appendLore(REMOVE.get());
        button.action((type, clicker) -> {
            // The item passed in is the blacklist entry itself, so removal targets that entry;
            // save writes the config before reopen redraws the pages.
            plugin.getConfigHandler().removeBlacklist(item);
            plugin.getConfigHandler().save();
            reopen();
        });
    }

    @Override
    protected void construct(Model model) {
        super.construct(model);
        // The add button goes into slot 54 after super.construct has laid out the paged items.
        model.button(54, this::AddButton);
    }

    private void AddButton(Button button) {
        button.material(XMaterial.LIME_STAINED_GLASS_PANE)
                .name(Animation.wave(ADD.get(), ColourPalette.MAIN, Colours.WHITE))
                .lore(ADD_LORE.get());
        // Each click opens a new anonymous picker; the qualified BlacklistedView.this makes its
        // callbacks change and reopen this list rather than the picker.
        button.action((type, clicker) -> new BlacklistPickerView(p, plugin, PICKER_TITLE.get()) {
            @Override
            public void choose(Player p, XMaterial material) {
                // The chosen material's item is added and saved before the list reopens with it
                // included.
                BlacklistedView.this.plugin.getConfigHandler().addBlacklist(material.getAsItemStack().get());
                BlacklistedView.this.plugin.getConfigHandler().save();
                BlacklistedView.this.reopen();
            }

            @Override
            public void onBack() {
                BlacklistedView.this.reopen();
            }

            @Override
            public void onBack(InventoryCloseEvent e) {
                BlacklistedView.this.reopen();
            }
        });
    }

    @Override
    public SearchFeature<ItemStack> getSearch() {
        return new BasicSearch<ItemStack>() {
            @Override
            public String[] getSearchableText(ItemStack item) {
                // Objects.toString turns a missing display name into an empty string, so items
                // without one can still be found by their type name.
                return new String[] { Utils.getEnumName(item.getType()), Objects.toString(Utils.getDisplayName(item), "") };
            }
        };
    }

    /**
     * Left to subclasses, which decide what closing this list does.
     */
    @EventHandler
    public abstract void onBack(InventoryCloseEvent e);
}
