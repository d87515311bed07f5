// Part of the stand-in for the Spigot server (with Vault and Citizens).
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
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

	/** Balances in memory; every player starts with 0. */
	static final class Bank implements Economy {
		private final Map<UUID, Double> balances = new HashMap<>();
		@Override public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player.getUniqueId(), 0.0); }

		@Override
		public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
			double balance = getBalance(player);
			if (amount < 0) return new EconomyResponse(0, balance, ResponseType.FAILURE, "Cannot withdraw negative funds");
			if (amount > balance) return new EconomyResponse(0, balance, ResponseType.FAILURE, "Insufficient funds");
			balances.put(player.getUniqueId(), balance - amount);
			return new EconomyResponse(amount, balance - amount, ResponseType.SUCCESS, null);
		}

		@Override
		public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
			double balance = getBalance(player);
			if (amount < 0) return new EconomyResponse(0, balance, ResponseType.FAILURE, "Cannot deposit negative funds");
			balances.put(player.getUniqueId(), balance + amount);
			return new EconomyResponse(amount, balance + amount, ResponseType.SUCCESS, null);
		}
	}
}
