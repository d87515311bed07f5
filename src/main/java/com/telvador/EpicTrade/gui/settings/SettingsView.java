/*
 * Abstract settings screen whose getPanes supplies a single pane, a LanguagePane built from the
 * player, this view and the plugin; a concrete subclass is needed before it can be created.
 */
package com.telvador.EpicTrade.gui.settings;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;
import com.telvador.EpicTrade.base.views.settings.GeneralSettingsView;
import com.telvador.EpicTrade.base.views.settings.LanguagePane;
import com.telvador.EpicTrade.base.views.settings.SettingsPane;

import org.bukkit.entity.Player;

public abstract class SettingsView extends GeneralSettingsView {
    public SettingsView(final Player player, final SpigotTelvadorPlugin plugin) {
        super(player, plugin);

    }

    @Override
    public SettingsPane[] getPanes() {
        // A new array and a new LanguagePane are built on every call.
        return new SettingsPane[] {
                new LanguagePane(p, this, plugin)
        };
    }

}
