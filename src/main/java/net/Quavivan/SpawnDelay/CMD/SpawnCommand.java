/*
 * Handles the /spawn command for players and chooses an action by the number of arguments. With no
 * argument it starts a delayed teleport for the sender. With one argument it shows help, reloads
 * the config, sets the spawn, teleports at once, or starts a delayed teleport for a named player.
 * With two arguments ("now <player>") it teleports that player at once. All state is read from and
 * written to the static fields and config in Data.
 */
package net.Quavivan.SpawnDelay.CMD;

import net.Quavivan.SpawnDelay.Data.Data;
import net.Quavivan.SpawnDelay.Methods.SpawnDelay;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player player = (Player) sender;
			
			if(args.length == 0){
				// A delayed teleport only starts once loadconfig has found a spawn location;
				// otherwise the player gets the configured error text.
				if(Data.spawn != null)
					SpawnDelay.initteleporttation(player);
				else
					Data.sendMessage(player, Data.ErrorTp);
			}else if(args.length == 1){
				if(args[0].equalsIgnoreCase("help")){
					help(player);
				}else if(args[0].equalsIgnoreCase("reload")){
					if(player.hasPermission("Spawn.Reload") || player.hasPermission("Spawn.Admin")){
						Data.loadconfig();
						Data.sendMessage(player, "Die Config wurde neu geladen!");
					}else
						Data.sendNoPermMessage(player);
				}else if(args[0].equalsIgnoreCase("set")){
					if(player.hasPermission("Spawn.Set") || player.hasPermission("Spawn.Admin")){
						// Order matters here: the location is written into the in-memory config,
						// saved to disk, and then reloaded so that Data.spawn holds the new spot.
						// Reloading without saving first would re-read the old file and lose the
						// change.
						Data.cfg.set("spawn", player.getLocation());
						Data.sendMessage(player, "Der Spawn wurde erfolgreich gesetzt!");
						Data.savefile();
						Data.loadconfig();
					}else
						Data.sendNoPermMessage(player);
				}else if(args[0].equalsIgnoreCase("now")){
					if(player.hasPermission("Spawn.now") || player.hasPermission("Spawn.Admin")){
						SpawnDelay.instanttp(player);
					}else
						Data.sendNoPermMessage(player);
				}else{
					// Any other single argument is taken as an online player's name. An unknown
					// name and a missing permission both lead to the help text, so the sender
					// cannot tell the two cases apart.
					Player target = Bukkit.getPlayer(args[0]);
					if(target != null && (player.hasPermission("Spawn.others") || player.hasPermission("Spawn.Admin"))){
						SpawnDelay.initteleporttation(target);
						Data.sendMessage(player, "§aDie Teleportation von §2» " + target.getDisplayName() +" §2« §awurde gestarted!");
					}else
						help(player);
				}
			}else if(args.length == 2){
				if(args[0].equalsIgnoreCase("now")){
					// The permission is checked before the name lookup, so players without it get
					// the no-permission text even for offline names.
					if(player.hasPermission("Spawn.now.others") || player.hasPermission("Spawn.Admin")){ 
						Player target = Bukkit.getPlayer(args[1]);
						if(target != null){
							SpawnDelay.instanttp(target);
							Data.sendMessage(player, "§6" +target.getDisplayName()+" §awurde erfolgreich zum Spawn teleportiert!");
						}else
							Data.sendMessage(player, "§cDer Spieler §4» §6"+args[1]+" §4« §cist nicht Online!");
					}else
						Data.sendNoPermMessage(player);	
				}else
					help(player);
			}else
				help(player);
		}else
			sender.sendMessage(Data.prefix + "§cDu musst ein Spieler sein :C");
		
		// Every path returns true, so Bukkit never prints the usage text for this command.
		return true;
	}
	
	
	/**
	 * Only holders of Spawn.help or Spawn.Admin see the full usage lines; everyone else gets a
	 * single prefixed hint.
	 */
	private static void help(Player player){
		if(player.hasPermission("Spawn.help") || player.hasPermission("Spawn.Admin")){
			player.sendMessage("§7§m------------------------------");
			player.sendMessage("§8/§6Spawn");
			player.sendMessage("§8/§6Spawn §7<§2Help§7/§cReload§7>");
			player.sendMessage("§8/§6Spawn §7<§3Player§7/§4Set§7>");
			player.sendMessage("§8/§6Spawn §cNow §8(§3Player§8)");
			player.sendMessage("§7§m------------------------------");
		}else
			player.sendMessage(Data.prefix + "§8/§6Spawn §cist doch nicht so schwer :)");	
	}

}
