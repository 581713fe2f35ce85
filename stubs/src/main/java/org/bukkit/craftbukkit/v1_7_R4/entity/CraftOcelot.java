// Plain stand-in for CraftBukkit v1_7_R4's CraftOcelot.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import org.bukkit.entity.Ocelot;

public class CraftOcelot extends CraftAgeable implements Ocelot {
}
