// Stand-in for the Bukkit API's org.bukkit.event.entity.EntityTameEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class EntityTameEvent extends EntityEvent {
	public EntityTameEvent(LivingEntity entity) {
		super(entity);
	}
}
