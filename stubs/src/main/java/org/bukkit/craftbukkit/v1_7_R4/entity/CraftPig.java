// Plain stand-in for CraftBukkit v1_7_R4's CraftPig.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.entity.Pig;

public class CraftPig extends CraftAgeable implements Pig {
}
