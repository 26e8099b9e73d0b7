/* Stand-in for the Bukkit API: see README.md. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs tasks on the server's thread, on a clock of 20 ticks a second that tick() advances.
 */
public class BukkitScheduler {

	private record Task(long due, Runnable runnable) {
	}

	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private long now;
	private int nextId = 1;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(nextId, new Task(now + delay, task));
		return nextId++;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public void tick(long ticks) {
		for (long end = now + ticks; now < end;) {
			now++;
			for (Integer id : new ArrayList<>(tasks.keySet())) {
				Task task = tasks.get(id);
				if (task != null && task.due <= now) {
					tasks.remove(id);
					task.runnable.run();
				}
			}
		}
	}

}
