/*
 * Editor for the items the trade window is drawn with. Each design entry is read from the config
 * and shown with an animated name and a change hint. A click opens a material picker titled after
 * the entry's key. Picking stores the material's item under that key, saves and reopens the
 * editor, while backing out of the picker or closing it only reopens the editor.
 */
package com.telvador.EpicTrade.gui.other;

import com.telvador.EpicTrade.ColourPalette;
import com.telvador.EpicTrade.EpicTrade;
import com.telvador.EpicTrade.base.gui.Button;
import com.telvador.EpicTrade.base.gui.GUI;
import com.telvador.EpicTrade.base.gui.Model;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.utils.ItemBuilder;
import com.telvador.EpicTrade.base.utils.Utils;
import com.telvador.EpicTrade.base.utils.XMaterial;
import com.telvador.EpicTrade.base.visual.Animation;
import com.telvador.EpicTrade.base.visual.Colours;
import com.telvador.EpicTrade.views.GuiElementPicker;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Shows the items the trade window is made of; a click picks a new one
 */
public abstract class DesignView extends GUI {

    /**
     * The order sets the slots: BORDER at 12, MONEY 13, EXP 14, ACCEPT 15 and DECLINE 16.
     */
    private static final String[] KEYS = { "BORDER", "MONEY", "EXP", "ACCEPT", "DECLINE" };

    private static final Term TITLE = Term.create("DesignView.title", "Trade GUI Editor", Colours.GRAY);
    private static final Term CHANGE = Term.create("DesignView.change", "**Click** to change", Colours.GRAY, Colours.AQUA);
    private static final Term PICKER_TITLE = Term.create("DesignView.picker.title", "Choose %element%", Colours.GRAY);

    private final EpicTrade plugin;

    public DesignView(Player p, EpicTrade plugin) {
        super(p, plugin);
        this.plugin = plugin;
    }

    public abstract void onBack();

    @Override
    public String getCurrentTitle() {
        return TITLE.get();
    }

    @Override
    public int getCurrentSlots() {
        return 27;
    }

    @Override
    protected void construct(Model model) {
        for (int i = 0; i < KEYS.length; i++) {
            // Copied into a local so that each lambda captures its own key; the loop index itself
            // is not effectively final.
            String key = KEYS[i];
            model.button(12 + i, button -> DesignButton(button, key));
        }
        model.button(23, button -> Utils.BackButton(button, (type, clicker) -> onBack()));
    }

    private void DesignButton(Button button, String key) {
        button.setItem(new ItemBuilder(plugin.getConfigHandler().getDesign().get(key)));
        // The stored lore is cleared so the button shows only the change hint and not the item's
        // own lore.
        button.item().name(Animation.wave(key, ColourPalette.MAIN, Colours.WHITE))
                .clearLore()
                .lore(CHANGE.get());

        // The title substitutes the key, giving for example "Choose BORDER".
        button.action((type, clicker) -> new GuiElementPicker(p, plugin, PICKER_TITLE.get().replace("%element%", key), key) {
            @Override
            public void choose(Player p, XMaterial material) {
                // The design map returned by the config handler is changed in place and then
                // written out by save.
                DesignView.this.plugin.getConfigHandler().getDesign().put(key, material.getAsItemStack().get());
                DesignView.this.plugin.getConfigHandler().save();
                DesignView.this.reopen();
            }

            @Override
            public void onBack() {
                DesignView.this.reopen();
            }

            @Override
            public void onBack(InventoryCloseEvent e) {
                DesignView.this.reopen();
            }
        });
    }
}
