// Stand-in for an economy plug-in behind Vault: balances per player name, starting at 0.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Withdrawal gives a boolean and deposit nothing, not Vault's EconomyResponse.
 */
public class SimpleEconomy implements Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	@Override
	public double getBalance(Player player) {
		Double balance = balances.get(player.getName());
		return balance == null ? 0 : balance;
	}

	@Override
	public boolean withdrawPlayer(Player player, double amount) {
		if (getBalance(player) < amount) {
			return false;
		}
		balances.put(player.getName(), getBalance(player) - amount);
		return true;
	}

	@Override
	public void depositPlayer(Player player, double amount) {
		balances.put(player.getName(), getBalance(player) + amount);
	}
}
