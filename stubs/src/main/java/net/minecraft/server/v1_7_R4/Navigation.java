// Plain stand-in for the Minecraft server's net.minecraft.server.v1_7_R4.Navigation: a world with
// no terrain, so every point can be reached, and a path is walked at once.
package net.minecraft.server.v1_7_R4;

import org.bukkit.Location;

public class Navigation {
	private final EntityInsentient entity;
	private double speed;

	Navigation(EntityInsentient entity) {
		this.entity = entity;
	}

	/** A path to that point. */
	public PathEntity a(double x, double y, double z) {
		return new PathEntity(x, y, z);
	}

	/** Moves the entity to the path's end. */
	public boolean a(PathEntity path, double moveSpeed) {
		speed = moveSpeed;
		entity.getBukkitEntity().setLocation(new Location(entity.getBukkitEntity().getWorld(), path.x, path.y, path.z));
		return true;
	}

	/** Keeps the speed. */
	public void a(double moveSpeed) {
		speed = moveSpeed;
	}
}
