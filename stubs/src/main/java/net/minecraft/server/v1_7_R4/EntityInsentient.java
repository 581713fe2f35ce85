// Plain stand-in for the Minecraft server's net.minecraft.server.v1_7_R4.EntityInsentient: the mob
// behind a CraftEntity, with its navigation.
package net.minecraft.server.v1_7_R4;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;

public class EntityInsentient {
	private final CraftEntity bukkitEntity;
	private final Navigation navigation = new Navigation(this);

	public EntityInsentient(CraftEntity bukkitEntity) {
		this.bukkitEntity = bukkitEntity;
	}

	public CraftEntity getBukkitEntity() {
		return bukkitEntity;
	}

	public Navigation getNavigation() {
		return navigation;
	}
}
