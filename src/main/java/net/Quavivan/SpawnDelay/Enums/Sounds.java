package net.Quavivan.SpawnDelay.Enums;

import org.bukkit.Sound;

public enum Sounds {

    ENDERMAN_TELEPORT("ENDERMAN_TELEPORT", "ENTITY_ENDERMEN_TELEPORT", "ENTITY_ENDERMAN_TELEPORT");

    /**
     * The names this sound has had across server versions, oldest first.
     */
    private final String[] names;
    private Sound sound;

    Sounds(String... names) {
        this.names = names;
    }

    /**
     * The sound among the names that the running server has.
     */
    public Sound bukkitSound() {
        if (sound == null) {
            for (String name : names) {
                try {
                    sound = Sound.valueOf(name);
                } catch (IllegalArgumentException e) {}
            }
        }
        return sound;
    }

}
