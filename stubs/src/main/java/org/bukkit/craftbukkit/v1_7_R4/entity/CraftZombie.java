// Plain stand-in for CraftBukkit v1_7_R4's CraftZombie.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.entity.Zombie;

public class CraftZombie extends CraftEntity implements Zombie {
	@Override
	public boolean isBaby() {
		return baby;
	}

	@Override
	public void setBaby(boolean isBaby) {
		baby = isBaby;
	}
}
