// Stand-in for the Bukkit API's org.bukkit.event.entity.EntityDamageByEntityEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Unlike Bukkit's, it carries no damage amount or cause.
 */
public class EntityDamageByEntityEvent extends EntityEvent {
	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity damaged) {
		super(damaged);
		this.damager = damager;
	}

	public Entity getDamager() {
		return damager;
	}
}
