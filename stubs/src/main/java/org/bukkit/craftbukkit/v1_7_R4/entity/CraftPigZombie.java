// Plain stand-in for CraftBukkit v1_7_R4's CraftPigZombie.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.entity.PigZombie;

public class CraftPigZombie extends CraftZombie implements PigZombie {
}
