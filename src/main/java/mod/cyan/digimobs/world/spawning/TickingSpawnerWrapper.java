package mod.cyan.digimobs.world.spawning;

import net.minecraft.server.level.ServerLevel;

/**
 * Passes only every interval-th tick on to the wrapped spawner, counted from its own first tick.
 */
public class TickingSpawnerWrapper implements ITickableSpawner {

    private final ITickableSpawner spawner;
    private final int interval;
    private int ticks;

    public TickingSpawnerWrapper(ITickableSpawner spawner, int interval) {
        this.spawner = spawner;
        this.interval = interval;
    }

    @Override
    public void tick(ServerLevel level) {
        if (++ticks % interval == 0) spawner.tick(level);
    }
}
