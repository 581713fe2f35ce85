// Stand-in for the Bukkit API's org.bukkit.event.entity.EntityCombustEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCombustEvent extends EntityEvent {
	public EntityCombustEvent(Entity entity) {
		super(entity);
	}
}
