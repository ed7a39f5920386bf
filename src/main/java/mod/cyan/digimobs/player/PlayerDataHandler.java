package mod.cyan.digimobs.player;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Keeps each player's data by UUID. It is read when the host loads a player and written when it
 * saves one, each PlayerData to its own file in the world's player folder.
 */
public class PlayerDataHandler {

    private static final PlayerDataHandler INSTANCE = new PlayerDataHandler();
    private static final List<Supplier<PlayerData>> TYPES = List.of(DigimobsPlayerData::new);
    private final Map<UUID, PlayerDataManager> players = new HashMap<>();

    public static PlayerDataHandler getInstance() {
        return INSTANCE;
    }

    public PlayerDataManager getPlayerData(Player player) {
        return getPlayerData(player.m_20148_());
    }

    /**
     * Works for players who are not online, such as the owner of a banked VPet.
     */
    public PlayerDataManager getPlayerData(UUID uuid) {
        return players.computeIfAbsent(uuid, k -> new PlayerDataManager());
    }

    @SubscribeEvent
    public void onPlayerLoad(PlayerEvent.LoadFromFile event) {
        // Fresh data on each load, so nothing is kept from an earlier world.
        PlayerDataManager manager = new PlayerDataManager();
        players.put(event.getEntity().m_20148_(), manager);
        for (PlayerData data : manager.data.values()) {
            File file = event.getPlayerFile(data.dataFileName());
            // A new player has no file yet and keeps the defaults.
            if (file.exists()) {
                try {
                    data.readFromNBT(NbtIo.m_128937_(file));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerSave(PlayerEvent.SaveToFile event) {
        for (PlayerData data : getPlayerData(event.getEntity()).data.values()) {
            CompoundTag tag = new CompoundTag();
            data.writeToNBT(tag);
            try {
                NbtIo.m_128944_(tag, event.getPlayerFile(data.dataFileName()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * One player's data, one object per PlayerData type.
     */
    public static class PlayerDataManager {
        private final Map<Class<?>, PlayerData> data = new HashMap<>();

        PlayerDataManager() {
            for (Supplier<PlayerData> type : TYPES) {
                PlayerData d = type.get();
                data.put(d.getClass(), d);
            }
        }

        public <T extends PlayerData> T getData(Class<T> type) {
            return type.cast(data.get(type));
        }

        /**
         * The data whose getIdentifier() is id, or null.
         */
        public PlayerData getData(String id) {
            for (PlayerData d : data.values()) {
                if (d.getIdentifier().equals(id)) return d;
            }
            return null;
        }
    }

    public abstract static class PlayerData {
        /** Suffix of the file this data is saved to. */
        public abstract String dataFileName();

        /** Name the sync packet uses for this data. */
        public abstract String getIdentifier();

        public abstract boolean shouldSync();

        public abstract void readFromNBT(CompoundTag tag);

        public abstract void writeToNBT(CompoundTag tag);
    }
}
