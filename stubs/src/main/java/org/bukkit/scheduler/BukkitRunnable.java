// Stand-in for the Bukkit API: only what the plug-in calls, run by the stand-in server in stubs/.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	// The started tasks, in the order they were started; the stand-in server ticks them.
	private static final List<BukkitRunnable> RUNNING = new ArrayList<BukkitRunnable>();
	private long wait, period;

	// A delay of 0 runs the task on the next tick, as on a server.
	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		this.wait = Math.max(1, delay);
		this.period = Math.max(1, period);
		RUNNING.add(this);
		return this::cancel;
	}

	public void cancel() {
		RUNNING.remove(this);
	}

	// Stand-in server only: one tick, which runs each task that is due; false when no task was there.
	public static boolean tick() {
		boolean any = !RUNNING.isEmpty();
		for (BukkitRunnable task : new ArrayList<BukkitRunnable>(RUNNING)) {
			if (RUNNING.contains(task) && --task.wait == 0) {
				task.wait = task.period;
				task.run();
			}
		}
		return any;
	}
}
