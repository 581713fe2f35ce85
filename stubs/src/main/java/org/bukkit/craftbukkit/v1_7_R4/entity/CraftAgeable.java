// Plain stand-in for CraftBukkit v1_7_R4's CraftAgeable: a mob that can be a baby.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.entity.Ageable;

public class CraftAgeable extends CraftEntity implements Ageable {
	private boolean ageLock;

	@Override
	public void setBaby() {
		baby = true;
	}

	@Override
	public void setAgeLock(boolean lock) {
		ageLock = lock;
	}
}
