/* Stand-in for the Bukkit API: see README.md. */
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerMoveEvent;

public class Player extends CommandSender {

	private final String name;
	private final UUID uniqueId = UUID.randomUUID();
	private Location location;

	public Player(String name, Location location, Set<String> permissions) {
		super(permissions);
		this.name = name;
		this.location = location;
	}

	public String getDisplayName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Always succeeds and fires no teleport event, unlike Bukkit, whose teleport can be cancelled
	 * and then returns false.
	 */
	public boolean teleport(Location to) {
		location = to;
		Bukkit.getServer().print("teleport " + name + " to " + to);
		return true;
	}

	/**
	 * A walk or a turn: the move event, then the player stands there.
	 */
	public void move(Location to) {
		Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(this, location, to));
		location = to;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print("sound " + sound + " for " + name + " at " + location);
	}

	@Override
	public void sendMessage(String message) {
		super.sendMessage("[" + name + "] " + message);
	}

}
