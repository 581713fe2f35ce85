// Plain stand-in for CraftBukkit v1_7_R4's CraftScheduler: tasks run on the server's ticks, which
// advance only when the server is told to.
package org.bukkit.craftbukkit.v1_7_R4.scheduler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftScheduler implements BukkitScheduler {
	private static final class Task {
		final int id;
		final Runnable work;
		final long period;
		long due;

		Task(int id, Runnable work, long due, long period) {
			this.id = id;
			this.work = work;
			this.due = due;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private final PrintStream log;
	private long currentTick;
	private int lastId;

	public CraftScheduler(PrintStream log) {
		this.log = log;
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(task, delay, 0);
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, Math.max(1, period));
	}

	/** A delay of 0 runs on the next tick. */
	private int schedule(Runnable task, long delay, long period) {
		tasks.add(new Task(++lastId, task, currentTick + Math.max(1, delay), period));
		return lastId;
	}

	@Override
	public void cancelTask(final int taskId) {
		tasks.removeIf(task -> task.id == taskId);
	}

	/** One tick: runs the tasks now due; a task that throws is reported. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.due > currentTick || !tasks.contains(task)) {
				continue;
			}
			if (task.period == 0) {
				tasks.remove(task);
			} else {
				task.due += task.period;
			}
			try {
				task.work.run();
			} catch (RuntimeException e) {
				log.println("Task #" + task.id + " generated an exception: " + e);
			}
		}
	}
}
