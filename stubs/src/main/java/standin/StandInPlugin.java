// Stand-in for Spigot, Vault and Citizens.
package standin;

import java.util.*;

import net.milkbowl.vault.economy.*;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

/** The stand-in plug-ins "Vault" (registers an in-memory Economy with the services manager) and "Citizens". */
public class StandInPlugin extends JavaPlugin {
	@Override
	public void onEnable() {
		if (getName().equals("Vault")) getServer().getServicesManager().register(Economy.class, new Bank(), this, ServicePriority.Normal);
	}

	/**
	 * Balances live only in memory; real Vault keeps none and relays to an economy plug-in.
	 */
	static final class Bank implements Economy {
		private final Map<UUID, Double> balances = new HashMap<>();
		@Override public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player.getUniqueId(), 0.0); }
		@Override public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) { return add(player, amount, -amount); }
		@Override public EconomyResponse depositPlayer(OfflinePlayer player, double amount) { return add(player, amount, amount); }

		// Changes the balance by change; fails for a negative amount or when the balance would fall below 0.
		private EconomyResponse add(OfflinePlayer player, double amount, double change) {
			double balance = getBalance(player) + change;
			if (amount < 0 || balance < 0) return new EconomyResponse(0, getBalance(player), ResponseType.FAILURE, amount < 0 ? "Negative amount" : "Insufficient funds");
			balances.put(player.getUniqueId(), balance);
			return new EconomyResponse(amount, balance, ResponseType.SUCCESS, null);
		}
	}
}
