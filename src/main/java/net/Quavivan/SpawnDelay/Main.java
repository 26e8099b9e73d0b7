/*
 * Plugin entry point. onEnable keeps the instance in a static field, registers the command and
 * both listeners, then prepares the config: it creates the folder and file, writes defaults, and
 * loads the values. It then logs to the console and starts Metrics. onDisable only logs.
 */
package net.Quavivan.SpawnDelay;

import net.Quavivan.SpawnDelay.CMD.SpawnCommand;
import net.Quavivan.SpawnDelay.Data.Data;
import net.Quavivan.SpawnDelay.Listener.JoinLeaveListener;
import net.Quavivan.SpawnDelay.Listener.PlayerListener;
import net.Quavivan.SpawnDelay.Methods.CreateLogo;
import net.Quavivan.SpawnDelay.bukkit.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static Main plugin;
	
	@Override
	public void onEnable() {
		plugin = this;
		register();
		
		// These checks run before checkisda, so the messages report only what is about to be
		// created.
		if(!Data.ordner.exists())
			Bukkit.getConsoleSender().sendMessage(Data.prefix + "§eDer §2Ordner §ewird erstellt!");
		if(!Data.file.exists())
			Bukkit.getConsoleSender().sendMessage(Data.prefix + "§eDie §2config §ewird erstellt!");
		Data.checkisda();
		// Defaults are written before loadconfig, so the reload sees every key.
		Data.setdefaultcfg();
		Data.loadconfig();
		Bukkit.getConsoleSender().sendMessage(Data.prefix + "§aDas Plugin wurde geladen!");
		CreateLogo.sendLogo("§a");
		// An IllegalStateException from Metrics is caught, so the plugin stays enabled and only
		// logs the failure.
		try {
			new Metrics(this);
			CreateLogo.log("§a", "Metrics started....");
		}catch (IllegalStateException e) {
			e.printStackTrace();
			CreateLogo.log("§c", "Metrix failed....");
		}
		
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(Data.prefix + "§cDas Plugin wurde deaktiviert!");
		CreateLogo.sendLogo("§c");
	}
	
	private void register() {
		// getCommand returns null unless "spawn" is declared in plugin.yml.
		getCommand("spawn").setExecutor(new SpawnCommand());
		
		PluginManager pm = Bukkit.getPluginManager();
		
		pm.registerEvents(new JoinLeaveListener(), this);
		pm.registerEvents(new PlayerListener(), this);
	}
	
	public static Main getPlugin() {
		return plugin;
	}
	
}
