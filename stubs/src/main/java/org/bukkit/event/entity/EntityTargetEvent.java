// Stand-in for the Bukkit API's org.bukkit.event.entity.EntityTargetEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityTargetEvent extends EntityEvent {
	private Entity target;

	public EntityTargetEvent(Entity entity, Entity target) {
		super(entity);
		this.target = target;
	}

	/**
	 * Unlike Bukkit's, there is no getTarget or target reason.
	 */
	public void setTarget(Entity target) {
		this.target = target;
	}
}
