// Plain stand-in for CraftBukkit v1_7_R4's CraftPlayer: a player typed in at the console. What the
// player is sent or shown is printed.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftPlayer extends CraftEntity implements Player {
	private final String name;
	private final PrintStream out;
	private final Set<String> permissions = new HashSet<String>();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;
	private int foodLevel = 20;
	private boolean online;

	public CraftPlayer(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public void grant(String node) {
		permissions.add(node.toLowerCase());
	}

	@Override
	public boolean hasPermission(String node) {
		// Unlike Bukkit, only nodes granted exactly count here: no defaults from plugin.yml, no
		// operator rights and no child nodes.
		return permissions.contains(node.toLowerCase());
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		if (effects.containsKey(effect.getType())) {
			return false;
		}
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	/** One tick: every effect counts down, and those at 0 end. */
	public void tickEffects() {
		for (PotionEffect effect : new ArrayList<PotionEffect>(effects.values())) {
			if (effect.getDuration() <= 1) {
				effects.remove(effect.getType());
			} else {
				effects.put(effect.getType(),
						new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier()));
			}
		}
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	@Override
	public void setFoodLevel(int level) {
		foodLevel = level;
	}

	@Override
	public void openInventory(Inventory inventory) {
		// Unlike CraftBukkit, opening and closing fire no InventoryOpenEvent or
		// InventoryCloseEvent here, so listeners never hear of them.
		closeInventory();
		open = inventory;
		out.println("[" + name + "] opens \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				out.println("  " + slot + " " + item.getType() + ":" + item.getDurability() + " \""
						+ item.getItemMeta().getDisplayName() + "\"");
			}
		}
	}

	@Override
	public void closeInventory() {
		if (open != null) {
			out.println("[" + name + "] closes \"" + open.getTitle() + "\"");
			open = null;
		}
	}

	/** The inventory the player has open, or null. */
	public Inventory getOpenInventory() {
		return open;
	}

	public void setOnline(boolean isOnline) {
		online = isOnline;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public boolean isOnGround() {
		// Always on the ground here, unlike a real player, whose state follows movement.
		return true;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name + " " + getLocation() + " food " + foodLevel + " hand "
				+ getItemInHand().getType() + " x" + getItemInHand().getAmount());
		for (int slot = 1; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				text.append(" slot ").append(slot).append(" ").append(item.getType()).append(" x")
						.append(item.getAmount());
			}
		}
		text.append(" effects:");
		for (PotionEffect effect : effects.values()) {
			text.append(" ").append(effect.getType()).append(" amplifier ").append(effect.getAmplifier())
					.append(" for ").append(effect.getDuration()).append(" ticks;");
		}
		return text.toString();
	}
}
