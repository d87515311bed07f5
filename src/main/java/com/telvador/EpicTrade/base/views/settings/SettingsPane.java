package com.telvador.EpicTrade.base.views.settings;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;
import com.telvador.EpicTrade.base.gui.Button;

import org.bukkit.entity.Player;

/**
 * One setting shown as a button in the general settings
 */
public abstract class SettingsPane {

	/**
	 * The viewer, the view to reopen after a change, and the plugin, shared by every pane.
	 */
	protected final Player p;
	protected final GeneralSettingsView view;
	protected final SpigotTelvadorPlugin plugin;

	public SettingsPane(Player p, GeneralSettingsView view, SpigotTelvadorPlugin plugin) {
		this.p = p;
		this.view = view;
		this.plugin = plugin;
	}

	/**
	 * Lays out the button of this setting
	 */
	public abstract void button(Button button);

}
