// Stand-in for the Bukkit API's org.bukkit.inventory.PlayerInventory: slot 0 is the hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super(36, "container.inventory");
	}

	/** Never null: AIR when the hand is empty. */
	public ItemStack getItemInHand() {
		return items[0] == null ? new ItemStack(Material.AIR, 0) : items[0];
	}

	public void setItemInHand(ItemStack item) {
		items[0] = item;
	}
}
