// Stand-in for Vault's net.milkbowl.vault.economy.Economy: the server's economy, by player.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
	double getBalance(Player player);

	/** Takes the amount when the balance holds it; returns whether it did. */
	boolean withdrawPlayer(Player player, double amount);

	void depositPlayer(Player player, double amount);
}
