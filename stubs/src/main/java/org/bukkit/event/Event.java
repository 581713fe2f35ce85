// Stand-in for the Bukkit API's org.bukkit.event.Event; every event here can be cancelled.
package org.bukkit.event;

public abstract class Event {
	public enum Result {
		DENY
	}

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
