// Plain stand-in for CraftBukkit v1_7_R4's CraftMushroomCow.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.entity.MushroomCow;

public class CraftMushroomCow extends CraftCow implements MushroomCow {
}
