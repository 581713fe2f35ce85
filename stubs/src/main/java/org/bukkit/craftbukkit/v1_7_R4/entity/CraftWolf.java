// Plain stand-in for CraftBukkit v1_7_R4's CraftWolf.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.entity.Wolf;

public class CraftWolf extends CraftAgeable implements Wolf {
}
