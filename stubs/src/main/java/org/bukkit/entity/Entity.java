// Stand-in for the Bukkit API's org.bukkit.entity.Entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;

public interface Entity {
	/** A copy of where the entity stands. */
	Location getLocation();

	World getWorld();

	boolean teleport(Entity destination);

	/** Takes the entity out of its world; it is no longer valid. */
	void remove();

	boolean isValid();

	boolean isDead();

	void setFireTicks(int ticks);

	void setMetadata(String key, FixedMetadataValue value);

	boolean hasMetadata(String key);
}
