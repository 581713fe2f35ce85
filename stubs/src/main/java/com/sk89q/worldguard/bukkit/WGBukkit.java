// Stand-in for WorldGuard's com.sk89q.worldguard.bukkit.WGBukkit: finds the loaded WorldGuard.
package com.sk89q.worldguard.bukkit;

import org.bukkit.Bukkit;

public final class WGBukkit {
	private WGBukkit() {
	}

	public static WorldGuardPlugin getPlugin() {
		return (WorldGuardPlugin) Bukkit.getPluginManager().getPlugin("WorldGuard");
	}
}
