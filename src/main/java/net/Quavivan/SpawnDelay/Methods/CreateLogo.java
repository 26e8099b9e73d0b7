/*
 * Prints a banner to the server console, one message per line, each prefixed with the caller's
 * color string. The banner ends with the plugin version, read from the plugin description, and the
 * current calendar year.
 */
package net.Quavivan.SpawnDelay.Methods;

import java.util.Calendar;

import net.Quavivan.SpawnDelay.Main;

import org.bukkit.Bukkit;

public class CreateLogo {

    public static void sendLogo(String color) {
        // The year is read on every call, so the credit line follows the server clock.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String ver = Main.getPlugin().getDescription().getVersion();

        log(color, "  _____                            ");
        log(color, " / ____|                           ");
        log(color, "| (___  _ __   __ ___      ___ __  ");
        log(color, " \\___ \\| '_ \\ / _` \\ \\ /\\ / / '_ \\ ");
        log(color, " ____) | |_) | (_| |\\ V  V /| | | |");
        log(color, "|_____/| .__/ \\__,_| \\_/\\_/ |_| |_|");
        log(color, "       | |                         ");
        log(color, "       |_|     §e ______________________");
        log(color, "               §e| §3Delayed§b-§3Spawn");
        log(color, "               §e| §6Version: " + ver);
        log(color, "               §e| §c(c) by Alex Sample " + year);
        // The two empty lines leave a gap after the banner and still carry the color prefix.
        log(color, "");
        log(color, "");

    }

    /**
     * The color is joined straight onto the text, so it applies to the whole line until a
     * formatting code inside the text overrides it.
     */
    public static void log(String color, String msg) {
        Bukkit.getConsoleSender().sendMessage(color + msg);
    }

}
