// Stand-in for the Bukkit API's org.bukkit.scheduler.BukkitRunnable: a task that can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private int taskId = -1;

	public void runTaskLater(Plugin plugin, long delay) {
		taskId = Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, this, delay);
	}

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
	}

	public void cancel() {
		Bukkit.getScheduler().cancelTask(taskId);
	}
}
