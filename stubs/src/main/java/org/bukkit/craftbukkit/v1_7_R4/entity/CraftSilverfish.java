// Plain stand-in for CraftBukkit v1_7_R4's CraftSilverfish.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.entity.Silverfish;

public class CraftSilverfish extends CraftEntity implements Silverfish {
}
