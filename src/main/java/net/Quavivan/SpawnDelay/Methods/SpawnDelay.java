/*
 * Runs delayed, cancellable and instant teleports of players to a configured spawn point. A shared
 * static map from player UUID to scheduler task id marks who has a delayed teleport pending.
 * Starting one adds an entry, and either the fired task or cancellation removes it. The task
 * checks the map again when it fires, so a cancelled teleport does nothing. The delay, target,
 * effects and messages all come from static fields of Data.
 */
package net.Quavivan.SpawnDelay.Methods;

import java.util.HashMap;
import java.util.UUID;

import net.Quavivan.SpawnDelay.Data.Data;
import net.Quavivan.SpawnDelay.Enums.Sounds;
import net.Quavivan.SpawnDelay.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.entity.Player;

public class SpawnDelay {

    /**
     * A key's presence means a teleport is pending; its value is the task id needed to cancel it.
     */
    public static HashMap<UUID, Integer> delay = new HashMap<>();

    public static void initteleporttation(Player p) {

        if (!delay.containsKey(p.getUniqueId())) {

            Data.sendMessage(p, Data.StartTpMsg);

            // Data.tpdelay is taken as seconds and converted to ticks at 20 per second, so a value
            // of 5 gives 100 ticks.
            int task = Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), () -> {
                // This re-check makes a task that was cancelled, or whose entry was removed, do
                // nothing.
                if (delay.containsKey(p.getUniqueId())) {
                    delay.remove(p.getUniqueId());
                    if (Data.effects) {
                        p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 0);
                        p.playSound(p.getLocation(), Sounds.ENDERMAN_TELEPORT.bukkitSound(), 100, 1);
                    }

                    if (Data.spawn == null) {
                        Data.sendMessage(p, Data.ErrorTp);
                    } else {
                        p.teleport(Data.spawn);
                        Data.sendMessage(p, Data.SuccessTpMsg);
                    }
                    // Effects play before and after the teleport, once at the old location and
                    // once at the new one.
                    if (Data.effects) {
                        p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 0);
                        p.playSound(p.getLocation(), Sounds.ENDERMAN_TELEPORT.bukkitSound(), 100, 1);
                    }
                }
            }, Data.tpdelay * 20);

            // The task runs on a later tick of the same server thread, so this entry exists before
            // the task's check.
            delay.put(p.getUniqueId(), task);
        } else {
            Data.sendMessage(p, Data.AlreadyinTp);
        }


    }

    public static void cancelteleportation(Player p) {
        if (delay.containsKey(p.getUniqueId())) {
            int task = delay.get(p.getUniqueId());
            Bukkit.getScheduler().cancelTask(task);
            delay.remove(p.getUniqueId());

            // The message is sent only if the player is still online, for example when cancelling
            // as they leave.
            if (Bukkit.getOnlinePlayers().contains(p)) {
                Data.sendMessage(p, Data.CancelTpMsg);
            }
        }
    }

    /**
     * Ignores the pending map, so a scheduled delayed teleport for the same player still fires
     * later.
     */
    public static void instanttp(Player p) {
        if (Data.effects) {
            p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 0);
            p.playSound(p.getLocation(), Sounds.ENDERMAN_TELEPORT.bukkitSound(), 100, 1);
        }
        if (Data.spawn != null) {
            p.teleport(Data.spawn);
            Data.sendMessage(p, Data.InstantTp);
        } else {
            Data.sendMessage(p, Data.ErrorTp);
        }
        if (Data.effects) {
            p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 0);
            p.playSound(p.getLocation(), Sounds.ENDERMAN_TELEPORT.bukkitSound(), 100, 1);
        }
    }

}
