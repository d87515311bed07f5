/*
 * Lays out a 27-slot settings screen with one button per pane from getPanes, each filled in by
 * that pane's own button method, plus a back button that runs the subclass's onBack.
 */
package com.telvador.EpicTrade.base.views.settings;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;
import com.telvador.EpicTrade.base.gui.GUI;
import com.telvador.EpicTrade.base.gui.Model;
import com.telvador.EpicTrade.base.translations.Term;
import com.telvador.EpicTrade.base.utils.Utils;

import org.bukkit.entity.Player;

/**
 * Shows the plugin's settings panes and a back button
 */
public abstract class GeneralSettingsView extends GUI {

	private static final Term TITLE = Term.create("GeneralSettingsView.title", "Settings");

	public GeneralSettingsView(Player p, SpigotTelvadorPlugin plugin) {
		super(p, plugin);
	}

	public abstract SettingsPane[] getPanes();

	public abstract void onBack();

	@Override
	public String getCurrentTitle() {
		return plugin.getName() + " > " + TITLE.get();
	}

	@Override
	public int getCurrentSlots() {
		return 27;
	}

	@Override
	protected void construct(Model model) {
		// Panes centred in the middle row, one slot apart
		SettingsPane[] panes = getPanes();
		for (int i = 0; i < panes.length; i++) {
			// The first slot is 15 minus the pane count, and each later pane sits two slots on;
			// two panes land on 13 and 15, three on 12, 14 and 16.
			model.button(15 - panes.length + 2 * i, panes[i]::button);
		}
		model.button(23, button -> Utils.BackButton(button, (type, clicker) -> onBack()));
	}
}
