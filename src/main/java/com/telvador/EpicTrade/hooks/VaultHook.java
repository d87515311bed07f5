/*
 * Looks up the server's registered economy service once, at construction; when none is registered,
 * economy stays null, and isEnabled reports whether one was found.
 */
package com.telvador.EpicTrade.hooks;

import com.telvador.EpicTrade.EpicTrade;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultHook {

    private EpicTrade plugin;
    private Economy economy;

    public VaultHook(EpicTrade plugin) {
        this.plugin = plugin;
        RegisteredServiceProvider<Economy> provider = plugin.getInstance().getServer().getServicesManager().getRegistration(Economy.class);
        if (provider != null) {
            economy = provider.getProvider();
        }
    }

    /**
     * Returns null when no economy was registered.
     */
    public Economy getEconomy() {
        return economy;
    }

    public boolean isEnabled() {
        return economy != null;
    }
}
