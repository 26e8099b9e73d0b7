/*
 * On join, teleports players without Spawn.nospawn to the configured spawn, or tells them the
 * error text when none is set. On quit, it cancels any pending delayed teleport.
 */
package net.Quavivan.SpawnDelay.Listener;

import net.Quavivan.SpawnDelay.Data.Data;
import net.Quavivan.SpawnDelay.Methods.SpawnDelay;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinLeaveListener implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player player = e.getPlayer();
		
		if(!player.hasPermission("Spawn.nospawn"))
			if(Data.cfg.get("spawn") != null){
				player.teleport((Location) Data.cfg.get("spawn"));
			}else{
				Data.sendMessage(player, Data.ErrorTp);
			}
		
		
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		SpawnDelay.cancelteleportation(e.getPlayer());
	}

}
