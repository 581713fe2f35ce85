// Plain stand-in for CraftBukkit v1_7_R4's CraftChicken.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.entity.Chicken;

public class CraftChicken extends CraftAgeable implements Chicken {
}
