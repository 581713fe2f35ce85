// Stand-in for the Bukkit API's org.bukkit.World, implemented by the stand-in CraftWorld.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public interface World {
	String getName();

	/** A copy of the living entities in this world, players included. */
	List<LivingEntity> getLivingEntities();

	/** Fires a CreatureSpawnEvent; a spawn still cancelled after it stays out of the world. */
	<T extends Entity> T spawn(Location location, Class<T> type);
}
