// Plain stand-in for CraftBukkit v1_7_R4's CraftEntity: a living entity of the stand-in server, with
// the Minecraft mob behind it.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.v1_7_R4.EntityInsentient;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

public class CraftEntity implements LivingEntity {
	private final EntityInsentient handle = new EntityInsentient(this);
	private final Map<String, FixedMetadataValue> metadata = new LinkedHashMap<String, FixedMetadataValue>();
	private int id;
	private CraftWorld world;
	private double x;
	private double y;
	private double z;
	private boolean valid;
	private String customName;
	/**
	 * Every entity starts at 20 of 20 health here, unlike Minecraft, where mob types have their
	 * own maximum, such as 10 for a cow.
	 */
	private double health = 20;
	private double maxHealth = 20;
	private Player killer;
	protected boolean baby;

	public EntityInsentient getHandle() {
		return handle;
	}

	/** Puts the entity in a world, as the server does on spawn and join. */
	public void spawnIn(CraftWorld in, Location at, int entityId) {
		id = entityId;
		world = in;
		x = at.getX();
		y = at.getY();
		z = at.getZ();
		world.addEntity(this);
		valid = true;
	}

	public int getEntityId() {
		return id;
	}

	@Override
	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	@Override
	public World getWorld() {
		return world;
	}

	/** Moves the entity, into another world too. */
	public void setLocation(Location to) {
		if (to.getWorld() != world && valid) {
			world.removeEntity(this);
			((CraftWorld) to.getWorld()).addEntity(this);
		}
		world = (CraftWorld) to.getWorld();
		x = to.getX();
		y = to.getY();
		z = to.getZ();
	}

	@Override
	public boolean teleport(Entity destination) {
		setLocation(destination.getLocation());
		return true;
	}

	@Override
	public void remove() {
		if (world != null) {
			world.removeEntity(this);
		}
		valid = false;
	}

	@Override
	public boolean isValid() {
		return valid;
	}

	@Override
	public boolean isDead() {
		return !valid;
	}

	/**
	 * Fire is ignored here, unlike CraftBukkit, where the entity would catch fire.
	 */
	@Override
	public void setFireTicks(int ticks) {
	}

	@Override
	public void setMetadata(String key, FixedMetadataValue value) {
		// Unlike Bukkit, which keeps one value per key for each plug-in, a later value here
		// replaces any other under the key.
		metadata.put(key, value);
	}

	@Override
	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	@Override
	public String getCustomName() {
		return customName;
	}

	@Override
	public void setCustomName(String name) {
		customName = name;
	}

	@Override
	public void setCustomNameVisible(boolean visible) {
	}

	@Override
	public void setMaxHealth(double value) {
		if (value <= 0) {
			throw new IllegalArgumentException("Max health must be greater than 0");
		}
		maxHealth = value;
		health = Math.min(health, value);
	}

	@Override
	public void setHealth(double value) {
		if (value < 0 || value > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
		}
		health = value;
	}

	public double getHealth() {
		return health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	/** Takes the damage; returns whether the entity is left at 0 health, killed by a player who hit. */
	public boolean damage(double amount, Entity by) {
		health = Math.max(0, health - amount);
		if (health == 0 && by instanceof Player) {
			killer = (Player) by;
		}
		return health == 0;
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	/** The entity type, as the console prints it. */
	public String getTypeName() {
		return getClass().getSimpleName().substring("Craft".length());
	}

	@Override
	public String toString() {
		return "#" + id + " " + getTypeName() + " \"" + customName + "\" " + health + "/" + maxHealth
				+ (baby ? " baby " : " adult ") + getLocation() + " metadata " + metadata.keySet();
	}
}
