// Stand-in for WorldGuard's com.sk89q.worldguard.protection.flags.DefaultFlag: the flag the plug-in
// reads.
package com.sk89q.worldguard.protection.flags;

public final class DefaultFlag {
	public static final StateFlag INVINCIBILITY = new StateFlag("invincibility");

	private DefaultFlag() {
	}
}
