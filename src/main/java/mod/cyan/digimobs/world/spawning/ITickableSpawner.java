package mod.cyan.digimobs.world.spawning;

import net.minecraft.server.level.ServerLevel;

/**
 * A spawner that SpawnHandler ticks once per server tick of its level.
 */
public interface ITickableSpawner {

    void tick(ServerLevel level);
}
