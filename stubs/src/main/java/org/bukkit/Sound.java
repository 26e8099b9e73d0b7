/* Stand-in for the Bukkit API: see README.md. */
package org.bukkit;

/**
 * Holds only today's name of the enderman teleport sound.
 */
public enum Sound {
	ENTITY_ENDERMAN_TELEPORT
}
