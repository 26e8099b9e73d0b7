/* Stand-in for the bStats metrics class that the plug-in ships relocated (see README.md): it sends nothing. */
package net.Quavivan.SpawnDelay.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	public Metrics(JavaPlugin plugin) {
	}

}
