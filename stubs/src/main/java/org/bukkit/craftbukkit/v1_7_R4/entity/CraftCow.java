// Plain stand-in for CraftBukkit v1_7_R4's CraftCow.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.entity.Cow;

public class CraftCow extends CraftAgeable implements Cow {
}
