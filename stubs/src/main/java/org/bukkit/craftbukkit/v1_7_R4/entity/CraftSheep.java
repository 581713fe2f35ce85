// Plain stand-in for CraftBukkit v1_7_R4's CraftSheep.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.entity.Sheep;

public class CraftSheep extends CraftAgeable implements Sheep {
}
