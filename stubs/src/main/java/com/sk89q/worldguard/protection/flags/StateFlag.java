// Stand-in for WorldGuard's com.sk89q.worldguard.protection.flags.StateFlag: a flag set to allow or
// deny.
package com.sk89q.worldguard.protection.flags;

public class StateFlag {
	public enum State {
		ALLOW, DENY
	}

	private final String name;

	public StateFlag(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
