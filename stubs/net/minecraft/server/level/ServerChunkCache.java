// Stand-in for Minecraft's ServerChunkCache: the level and its generator.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache {
    private final ServerLevel level;
    private final ChunkGenerator generator = new ChunkGenerator();

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel m_7653_() {
        return level;
    }

    public ChunkGenerator m_8481_() {
        return generator;
    }
}
