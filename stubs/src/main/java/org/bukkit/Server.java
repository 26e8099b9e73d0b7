/* Stand-in for a Bukkit server: see README.md. */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	public final BukkitScheduler scheduler = new BukkitScheduler();
	final PluginManager pluginManager = new PluginManager();
	final CommandSender console = new CommandSender(new HashSet<>());
	final Map<String, Player> players = new LinkedHashMap<>();
	final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Set<String>> permissions = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	public final List<String> output = new ArrayList<>();

	public Server() {
		Bukkit.server = this;
		new File("plugins").mkdir();
	}

	public void print(String line) {
		output.add(line);
		System.out.println(line);
	}

	/** Loads a plug-in jar or class folder in a class loader of its own, and enables it. */
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description);
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs a console line; false once the server stops. */
	public boolean type(String line) {
		String[] words = line.trim().split(" +");
		Player player = words.length > 1 ? players.get(words[1].toLowerCase()) : null;
		switch (words[0]) {
			case "join" -> {
				// Every joiner starts at 0 64 0 in the world named world, not at a previous
				// position as in Bukkit.
				player = new Player(words[1], new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0), permissions(words[1]));
				players.put(words[1].toLowerCase(), player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			}
			case "perm" -> permissions(words[1]).add(words[2].toLowerCase());
			case "move" -> player.move(new Location(player.getWorld(), Double.parseDouble(words[2]),
					Double.parseDouble(words[3]), Double.parseDouble(words[4]),
					words.length > 5 ? Float.parseFloat(words[5]) : 0, words.length > 6 ? Float.parseFloat(words[6]) : 0));
			case "quit" -> {
				// The player leaves the list before the quit event, whereas Bukkit still counts
				// them online while it runs.
				players.remove(words[1].toLowerCase());
				pluginManager.callEvent(new PlayerQuitEvent(player));
			}
			case "chat" -> dispatch(player, line.substring(line.indexOf('/') + 1));
			case "stop" -> {
				plugins.forEach(JavaPlugin::onDisable);
				return false;
			}
			default -> dispatch(console, line);
		}
		return true;
	}

	private Set<String> permissions(String name) {
		return permissions.computeIfAbsent(name.toLowerCase(), key -> new HashSet<>());
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				// A false result sends only "/" plus the label, where Bukkit sends the command's
				// usage from plugin.yml.
				if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length)))
					sender.sendMessage("/" + words[0]);
				return;
			}
		}
		print("Unknown command: " + words[0]);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar")))
			server.load(jar);
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			Scanner in = new Scanner(System.in);
			while (in.hasNextLine())
				lines.add(in.nextLine());
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long start = System.nanoTime(), ticked = 0;
		while (true) {
			String line = lines.poll(50, TimeUnit.MILLISECONDS);
			try {
				if (line != null && !server.type(line))
					return;
			} catch (RuntimeException e) {
				server.print("Error: " + e);
			}
			long due = (System.nanoTime() - start) / 50_000_000;
			server.scheduler.tick(due - ticked);
			ticked = due;
		}
	}

}
