/*
 * Drives the trade plugin's lifecycle on top of the Spigot base. Enabling hooks Vault and Citizens
 * when those plugins are enabled, loads config.yml, then builds the TradeHandler. Commands and
 * listeners are registered after that; they receive this object, so the handler already exists
 * when they are made. Disabling closes every open trade. The utility methods at the end forward to
 * the TradeHandler and need initVariables to have run.
 */
package com.telvador.EpicTrade;

import com.telvador.EpicTrade.base.SpigotTelvadorPlugin;
import com.telvador.EpicTrade.commands.EpicTradeCommand;
import com.telvador.EpicTrade.commands.TradeCommand;
import com.telvador.EpicTrade.events.TradeEvents;
import com.telvador.EpicTrade.handlers.ConfigHandler;
import com.telvador.EpicTrade.handlers.TradeHandler;
import com.telvador.EpicTrade.hooks.CitizensHook;
import com.telvador.EpicTrade.hooks.VaultHook;
import com.telvador.EpicTrade.storage.Trade;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class EpicTrade extends SpigotTelvadorPlugin {

	private static Economy econ = null;

	private FileConfiguration config;
	private TradeHandler tradeHandler;
	private ConfigHandler configHandler;

	private CitizensHook citizensHook;
	private VaultHook vaultHook;

	public EpicTrade(JavaPlugin javaPlugin) {
		super(javaPlugin);
	}

	@Override
	protected void onEnable() {
		initHooks();
		loadConfig();
		initVariables();
		initCommands();
		initEvents();
	}

	/**
	 * Each hook is created at most once; the null checks make repeat calls from the getters do
	 * nothing once it exists.
	 */
	public void initHooks() {
		// If vault is enabled and not already hooked
		if (getInstance().getServer().getPluginManager().isPluginEnabled("Vault") && vaultHook == null) {
			vaultHook = new VaultHook(this);
		}

		// If citizens is enabled and not already hooked
		if (getInstance().getServer().getPluginManager().isPluginEnabled("Citizens") && citizensHook == null) {
			citizensHook = new CitizensHook(this);
		}
	}

	/**
	 * saveResource with false never overwrites, and the default is copied only when the file is
	 * missing, so edits on disk survive.
	 */
	public void loadConfig() {
		File file = new File(getInstance().getDataFolder(), "config.yml");
		if (!file.exists()) {
			getInstance().saveResource("config.yml", false);
		}
		config = YamlConfiguration.loadConfiguration(file);
	}

	public void initVariables() {
		tradeHandler = new TradeHandler(this);
	}

	public void initCommands() {
		new EpicTradeCommand(this);
		try {
			// The server's private commandMap field is read by reflection, and "trade" is the
			// fallback prefix given to register. If the field is missing or inaccessible, the
			// stack trace is printed, the TradeCommand stays unregistered and enabling carries on.
			Field bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");
			bukkitCommandMap.setAccessible(true);
			CommandMap commandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());
			commandMap.register("trade", new TradeCommand(this));
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public void initEvents() {
		new TradeEvents(this);
	}

	@Override
	protected void onDisable() {
		// Close the windows too: once disabled, nothing stops a player taking the returned offers out of them again
		tradeHandler.getTrades().forEach(trade -> {
			trade.closeTrade();
			trade.getPlayer1().closeInventory();
			trade.getPlayer2().closeInventory();
		});
	}

	@Override
	public ConfigHandler getConfigHandler() {
		// Created on the first call and reused after that.
		if (configHandler == null) {
			configHandler = new ConfigHandler(this);
		}
		return configHandler;
	}

	/**
	 * Only rereads config.yml into the config field; the ConfigHandler, hooks and TradeHandler are
	 * not rebuilt.
	 */
	public void reloadConfig() {
		loadConfig();
	}

	public TradeHandler getTradeHandler() {
		return this.tradeHandler;
	}

	public VaultHook getVaultHook() {
		// Retries hooking in case Vault was not enabled earlier, but still returns null if it is
		// not enabled now.
		if (vaultHook == null) {
			initHooks();
		}
		return vaultHook;
	}

	public CitizensHook getCitizensHook() {
		if (citizensHook == null) {
			initHooks();
		}
		return citizensHook;
	}

	// Utils

	public List<Trade> getTrades() {
		return this.tradeHandler.getTrades();
	}

	public Map<UUID, UUID> getPendingTrades() {
		return this.tradeHandler.getPendingTrades();
	}

	public boolean isTrading(Player p) {
		return this.tradeHandler.isTrading(p);
	}

	public void closeTrade(Player p) {
		this.tradeHandler.closeTrade(p);
	}

	public void closeTrades() {
		this.tradeHandler.closeAll();
	}
}
