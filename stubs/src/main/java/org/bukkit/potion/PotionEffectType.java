// Stand-in for the Bukkit API's org.bukkit.potion.PotionEffectType: the types the plug-in names.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, INCREASE_DAMAGE, REGENERATION, DAMAGE_RESISTANCE, FIRE_RESISTANCE, WATER_BREATHING
}
