// Stand-in for Forge's PlayerEvent and its player file load/save events.
package net.minecraftforge.event.entity.player;

import java.io.File;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent extends Event {
    private final Player player;
    private final File playerDirectory;
    private final String playerUUID;

    PlayerEvent(Player player, File playerDirectory, String playerUUID) {
        this.player = player;
        this.playerDirectory = playerDirectory;
        this.playerUUID = playerUUID;
    }

    public Player getEntity() {
        return player;
    }

    /**
     * Takes any suffix, so uuid abc with json gives abc.json in the directory. Forge's version
     * throws IllegalArgumentException for dat, which the game's own player file uses.
     */
    public File getPlayerFile(String suffix) {
        return new File(playerDirectory, playerUUID + "." + suffix);
    }

    public static class SaveToFile extends PlayerEvent {
        public SaveToFile(Player player, File playerDirectory, String playerUUID) {
            super(player, playerDirectory, playerUUID);
        }
    }

    public static class LoadFromFile extends PlayerEvent {
        public LoadFromFile(Player player, File playerDirectory, String playerUUID) {
            super(player, playerDirectory, playerUUID);
        }
    }
}
