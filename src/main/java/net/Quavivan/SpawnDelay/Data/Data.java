/*
 * Holds the plugin's shared state in static fields: message texts, the spawn location, the
 * teleport delay, the effects flag, and the YAML config with its file. Other classes read these
 * fields directly. Startup calls checkisda to create the folder and file, then setdefaultcfg to
 * write missing defaults, then loadconfig to copy config values into the fields. Each text has '&'
 * turned into '§' so its colour codes work. sendMessage and sendNoPermMessage put the current
 * prefix in front of every chat line.
 */
package net.Quavivan.SpawnDelay.Data;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Data {
	
	public static String prefix = "§8[§6Spawn§8] §6» ";
	public static String noperm = "§cDafür hast du keine Rechte :C";
	public static Location spawn;
	
	public static int tpdelay = 5;
	public static boolean effects = true;
	
	/**
	 * This text is built at class load with the default delay of 5. loadconfig replaces it with
	 * the configured text, putting the loaded delay in place of %sek%; for example, Delay 10 gives
	 * "... §c10 §3Sekunden ...".
	 */
	public static String StartTpMsg = "§3Du wirst in §c" + Data.tpdelay + "§3 Sekunden teleportiert!";
	public static String CancelTpMsg = "§cDie Teleportation wurde abgebrochen!";
	public static String SuccessTpMsg = "§aDu wurdest erfolgreich Teleportiert!";
	public static String AlreadyinTp = "§cDu bist bereits in einer Teleportation!";
	public static String ErrorTp = "§cLeider ist bei der Teleportation ein Fehler aufgeteten!";
	public static String InstantTp = "§aDu wurdest instant zum Spawn teleportiert!";
	
	public static File file = new File("plugins//SpawnDelay//config.yml");
	public static File ordner = new File("plugins/SpawnDelay");
	/**
	 * The config is first read when the class loads; loadconfig later replaces both file and cfg.
	 */
	public static YamlConfiguration cfg =  YamlConfiguration.loadConfiguration(file);
	
	/**
	 * addDefault together with copyDefaults(true) makes save write any missing keys while keeping
	 * values already in the file.
	 */
	public static void setdefaultcfg(){
		cfg.options().header("Spawn-Delayed-Tp by Sample Author");
		cfg.addDefault("prefix", "&8[&6Spawn&8] &6»");
		cfg.addDefault("Messages.NoPerm", "&cDafür hast du keine Rechte :C");
		cfg.addDefault("Spawn.Delay", 5);
		cfg.addDefault("Spawn.StartTpMsg", "&3Du wirst in &c%sek% &3Sekunden teleportiert!");
		cfg.addDefault("Spawn.CancelTpMsg", "&cDie Teleportation wurde abgebrochen!");
		cfg.addDefault("Spawn.AlreadyinTp", "&cDu bist bereits in einer Teleportation!");
		cfg.addDefault("Spawn.SuccessTpMsg", "&aDu wurdest erfolgreich Teleportiert!");
		cfg.addDefault("Spawn.InstantTp", "&aDu wurdest instant zum Spawn teleportiert!");
		cfg.addDefault("Spawn.ErrorTpMsg", "&cLeider ist bei der Teleportation ein Fehler aufgeteten!");
		cfg.addDefault("Spawn.Effects", true);
		cfg.options().copyDefaults(true);
		savefile();
	}
	
	/**
	 * mkdir creates only the last folder level. An IOException from createNewFile is caught and
	 * dropped.
	 */
	public static void checkisda(){
		if(!ordner.exists())
			ordner.mkdir();
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {}
		}
	}

	public static void loadconfig(){
		
		// The config is re-read from disk on each call, so unsaved in-memory changes to cfg are
		// discarded.
		file = new File("plugins//SpawnDelay//config.yml");
		cfg = YamlConfiguration.loadConfiguration(file);
		// The default prefix "&8[&6Spawn&8] &6»" gets a trailing space and becomes "§8[§6Spawn§8]
		// §6» ", matching the built-in value.
		if(cfg.getString("prefix") != null)
			prefix = (cfg.getString("prefix") + " ").replaceAll("&", "§");
		else
			prefix = "§8[§6Spawn§8] §6» ";
		if(cfg.getString("Messages.NoPerm") != null)
			noperm = (cfg.get("Messages.NoPerm") + "").replaceAll("&", "§");
		else
			noperm = "§cDafür hast du keine Rechte :C";
		// The spawn is only assigned when the key exists; if it is absent, the previous value
		// stays.
		if(cfg.get("spawn") != null)
			spawn = (Location) cfg.get("spawn");
		// Presence is tested with getString, but the value is read with getInt.
		if(cfg.getString("Spawn.Delay") != null)
			tpdelay = cfg.getInt("Spawn.Delay");
		if(cfg.getString("Spawn.StartTpMsg") != null)
			StartTpMsg = cfg.getString("Spawn.StartTpMsg").replaceAll("&", "§").replace("%sek%", String.valueOf(tpdelay));
		if(cfg.getString("Spawn.CancelTpMsg") != null)
			CancelTpMsg = cfg.getString("Spawn.CancelTpMsg").replaceAll("&", "§");
		if(cfg.getString("Spawn.AlreadyinTp") != null)
			AlreadyinTp = cfg.getString("Spawn.AlreadyinTp").replaceAll("&", "§");
		if(cfg.getString("Spawn.SuccessTpMsg") != null)
			SuccessTpMsg = cfg.getString("Spawn.SuccessTpMsg").replaceAll("&", "§");
		// The effects flag follows the same pattern: its presence is tested as a string and its
		// value read as a boolean.
		if(cfg.getString("Spawn.Effects") != null)
			effects = cfg.getBoolean("Spawn.Effects");
		if(cfg.get("Spawn.ErrorTpMsg") != null)
			ErrorTp = cfg.getString("Spawn.ErrorTpMsg").replaceAll("&", "§");
		if(cfg.get("Spawn.InstantTp") != null)
			InstantTp = cfg.getString("Spawn.InstantTp").replaceAll("&", "§");
	}
	
	/**
	 * "§a" comes after the prefix, so the message is green unless it starts with its own colour
	 * code.
	 */
	public static void sendMessage(Player player, String msg){
		player.sendMessage(prefix + "§a" + msg);
	}
	
	public static void sendNoPermMessage(Player player){
		player.sendMessage(prefix + noperm);
	}
	
	/**
	 * A failed save is only printed as a stack trace; callers carry on without knowing.
	 */
	public static void savefile() {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
