// Plain stand-in for CraftBukkit v1_7_R4's CraftWorld: a world of entities and no terrain.
package org.bukkit.craftbukkit.v1_7_R4;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CraftWorld implements World {
	private final CraftServer server;
	private final String name;
	private final List<CraftEntity> entities = new ArrayList<CraftEntity>();

	public CraftWorld(CraftServer server, String name) {
		this.server = server;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List<LivingEntity> getLivingEntities() {
		return new ArrayList<LivingEntity>(entities);
	}

	public void addEntity(CraftEntity entity) {
		entities.add(entity);
	}

	public void removeEntity(CraftEntity entity) {
		entities.remove(entity);
	}

	@Override
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		CraftEntity entity;
		try {
			entity = (CraftEntity) Class.forName(CraftEntity.class.getPackage().getName() + ".Craft" + type.getSimpleName())
					.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName(), e);
		}
		// Unlike CraftBukkit, the entity joins the world and gets an ID before CreatureSpawnEvent,
		// so listeners already see it among the living entities.
		entity.spawnIn(this, location, server.nextEntityId());
		CreatureSpawnEvent event = new CreatureSpawnEvent(entity);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			entity.remove();
		}
		return type.cast(entity);
	}
}
