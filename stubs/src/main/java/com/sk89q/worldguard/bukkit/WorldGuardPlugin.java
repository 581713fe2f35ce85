// Stand-in for WorldGuard's com.sk89q.worldguard.bukkit.WorldGuardPlugin: a region manager per world.
package com.sk89q.worldguard.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.plugin.Plugin;

import com.sk89q.worldguard.protection.managers.RegionManager;

public class WorldGuardPlugin implements Plugin {
	private final Map<World, RegionManager> managers = new HashMap<World, RegionManager>();

	/**
	 * Never null here; WorldGuard gives null where regions are disabled.
	 */
	public RegionManager getRegionManager(World world) {
		RegionManager manager = managers.get(world);
		if (manager == null) {
			manager = new RegionManager();
			managers.put(world, manager);
		}
		return manager;
	}
}
