// Stand-in for the Bukkit API's org.bukkit.Material: the materials the plug-in names, and AIR.
package org.bukkit;

public enum Material {
	AIR, ANVIL, GOLDEN_APPLE, POTION, REDSTONE_BLOCK, SIGN, SIGN_POST, STAINED_CLAY, STAINED_GLASS_PANE, SUGAR, WALL_SIGN
}
