/* Stand-in for the Bukkit API: see README.md. */
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private PluginDescriptionFile description;
	private final Map<String, Command> commands = new HashMap<>();

	/**
	 * Called by the server once it has made the plug-in: the commands are those of its plugin.yml.
	 */
	public void init(PluginDescriptionFile description) {
		this.description = description;
		for (String name : description.getCommands().keySet())
			commands.put(name.toLowerCase(), new Command());
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

}
