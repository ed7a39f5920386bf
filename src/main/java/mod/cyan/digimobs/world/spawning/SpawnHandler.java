/*
 * Holds a static map from dimension key to spawner lists, filled once the server has started and
 * emptied when it stops; each start-phase tick of a server level runs every spawner listed for
 * that level's dimension in list order.
 */
package mod.cyan.digimobs.world.spawning;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SpawnHandler {

    // Map to store active spawners for each dimension
    private static final Map<ResourceKey<Level>, List<ITickableSpawner>> ACTIVE_SPAWNERS = new HashMap<>();

    @SubscribeEvent
    public static void onServerStart(ServerStartedEvent event) {
        // Setup spawners for the Overworld
        ResourceKey<Level> dimension = Level.f_46428_;
        List<ITickableSpawner> spawners = new ArrayList<>();
        
        // Spawner every 40 ticks
        spawners.add(new TickingSpawnerWrapper(new NewSpawner(), 40));
        
        // NPC Spawner every 200 ticks
        spawners.add(new TickingSpawnerWrapper(new NPCSpawner(), 200));
        
        // put replaces any earlier list for this key, so repeated start events never stack
        // duplicate spawners.
        ACTIVE_SPAWNERS.put(dimension, spawners);
    }

    @SubscribeEvent
    public static void onServerStop(ServerStoppedEvent event) {
        ACTIVE_SPAWNERS.clear();
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // Skipping the END phase runs spawners once per tick, and client levels are skipped.
        if (event.phase != TickEvent.Phase.START || !(event.level instanceof ServerLevel serverLevel)) return;

        // Tick if the dimension has spawners registered
        List<ITickableSpawner> spawners = ACTIVE_SPAWNERS.get(serverLevel.m_46472_());
        // Dimensions without an entry, and ticks after stop, do nothing.
        if (spawners == null) return;

        for (ITickableSpawner spawner : spawners) {
            // Order follows insertion: the wrapper built with 40 ticks before the one built with
            // 200.
            spawner.tick(serverLevel);
        }
    }
}
