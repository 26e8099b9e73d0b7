/* Stand-in for the Bukkit API: see README.md. */
package org.bukkit.command;

import java.util.Set;

import org.bukkit.Bukkit;

/**
 * The console; Player extends it.
 */
public class CommandSender {

	private final Set<String> permissions;

	public CommandSender(Set<String> permissions) {
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print(message);
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node.toLowerCase());
	}

}
