// Stand-in for the Bukkit API's org.bukkit.entity.LivingEntity.
package org.bukkit.entity;

public interface LivingEntity extends Entity {
	String getCustomName();

	void setCustomName(String name);

	void setCustomNameVisible(boolean visible);

	/** Refuses 0 or less. */
	void setMaxHealth(double health);

	/** Refuses less than 0 or more than the maximum. */
	void setHealth(double health);

	/** The player who killed this entity, or null. */
	Player getKiller();
}
