// Stand-in for WorldGuard's com.sk89q.worldguard.protection.ApplicableRegionSet: the regions
// holding one point.
package com.sk89q.worldguard.protection;

import java.util.List;

import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

public class ApplicableRegionSet {
	private final List<ProtectedCuboidRegion> regions;

	public ApplicableRegionSet(List<ProtectedCuboidRegion> regions) {
		this.regions = regions;
	}

	/** The flag's state in these regions (DENY wins over ALLOW), or null where none sets it. */
	public StateFlag.State getFlag(StateFlag flag) {
		StateFlag.State state = null;
		for (ProtectedCuboidRegion region : regions) {
			StateFlag.State set = region.getFlag(flag);
			if (set != null && state != StateFlag.State.DENY) {
				state = set;
			}
		}
		return state;
	}
}
