// Stand-in for WorldGuard's com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion: a box
// of blocks with state flags.
package com.sk89q.worldguard.protection.regions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.flags.StateFlag;

public class ProtectedCuboidRegion {
	private final double[] min;
	private final double[] max;
	private final Map<StateFlag, StateFlag.State> flags = new HashMap<StateFlag, StateFlag.State>();

	/**
	 * Takes no id, unlike WorldGuard's, whose constructor needs an id and two block vectors.
	 */
	public ProtectedCuboidRegion(double[] corner1, double[] corner2) {
		min = new double[3];
		max = new double[3];
		for (int i = 0; i < 3; i++) {
			min[i] = Math.min(corner1[i], corner2[i]);
			max[i] = Math.max(corner1[i], corner2[i]);
		}
	}

	public void setFlag(StateFlag flag, StateFlag.State state) {
		flags.put(flag, state);
	}

	public StateFlag.State getFlag(StateFlag flag) {
		return flags.get(flag);
	}

	/** Whether the block holding that point lies in the box. */
	public boolean contains(Location location) {
		double[] point = {Math.floor(location.getX()), Math.floor(location.getY()), Math.floor(location.getZ())};
		for (int i = 0; i < 3; i++) {
			if (point[i] < min[i] || point[i] > max[i]) {
				return false;
			}
		}
		return true;
	}
}
