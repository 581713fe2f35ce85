// Stand-in for the Bukkit API's org.bukkit.entity.Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends LivingEntity, CommandSender {
	/** Ignores case; holds only what was granted. */
	boolean hasPermission(String node);

	/** Does not replace an effect of the same type: then returns false. */
	boolean addPotionEffect(PotionEffect effect);

	void removePotionEffect(PotionEffectType type);

	PlayerInventory getInventory();

	/** Never null: AIR when the hand is empty. */
	ItemStack getItemInHand();

	void setFoodLevel(int level);

	void openInventory(Inventory inventory);

	void closeInventory();

	boolean isOnline();

	boolean isOnGround();
}
