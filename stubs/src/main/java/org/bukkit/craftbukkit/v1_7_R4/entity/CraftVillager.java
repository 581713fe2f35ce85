// Plain stand-in for CraftBukkit v1_7_R4's CraftVillager.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.entity.Villager;

public class CraftVillager extends CraftAgeable implements Villager {
}
