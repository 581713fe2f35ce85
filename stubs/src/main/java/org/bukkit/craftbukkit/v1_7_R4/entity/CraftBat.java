// Plain stand-in for CraftBukkit v1_7_R4's CraftBat.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.entity.Bat;

public class CraftBat extends CraftEntity implements Bat {
}
