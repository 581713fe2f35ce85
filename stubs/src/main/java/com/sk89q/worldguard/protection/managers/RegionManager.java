// Stand-in for WorldGuard's com.sk89q.worldguard.protection.managers.RegionManager: one world's
// regions.
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

public class RegionManager {
	private final List<ProtectedCuboidRegion> regions = new ArrayList<ProtectedCuboidRegion>();

	/**
	 * Appends, unlike WorldGuard, where a region with the same id replaces the old one.
	 */
	public void addRegion(ProtectedCuboidRegion region) {
		regions.add(region);
	}

	/** The regions holding that point. */
	public ApplicableRegionSet getApplicableRegions(Location location) {
		List<ProtectedCuboidRegion> holding = new ArrayList<ProtectedCuboidRegion>();
		for (ProtectedCuboidRegion region : regions) {
			if (region.contains(location)) {
				holding.add(region);
			}
		}
		return new ApplicableRegionSet(holding);
	}
}
