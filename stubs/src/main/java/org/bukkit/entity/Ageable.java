// Stand-in for the Bukkit API's org.bukkit.entity.Ageable: a mob that can be a baby.
package org.bukkit.entity;

public interface Ageable extends LivingEntity {
	void setBaby();

	void setAgeLock(boolean lock);
}
