// Stand-in for Minecraft's LevelChunk: a view of one 16x16 column of its level.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class LevelChunk extends ChunkAccess {
    private final Level level;
    private final ChunkPos pos;

    public LevelChunk(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    @Override
    public ChunkPos m_7697_() {
        return pos;
    }

    /** The y of the highest block that is not air, or one below the world when the column is empty. */
    public int m_5885_(Heightmap.Types type, int x, int z) {
        return level.topBlockY(x, z);
    }
}
