/*
 * Hands the player to SpawnDelay.cancelteleportation on each move event whose target differs from
 * its start in x, y or z, comparing the exact double values.
 */
package net.Quavivan.SpawnDelay.Listener;

import net.Quavivan.SpawnDelay.Methods.SpawnDelay;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerListener implements Listener {
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Location from = e.getFrom();
		Location to = e.getTo();
		
		// Turning the head alone keeps a pending teleport.
		if(from.getX() != to.getX() || from.getY() != to.getY() || from.getZ() != to.getZ())
			SpawnDelay.cancelteleportation(e.getPlayer());
	}

}
