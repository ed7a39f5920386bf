// Stand-in for Minecraft's Path: a straight path with one target, done once reached.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public class Path {
    private final BlockPos target;
    private boolean done;

    public Path(BlockPos target) {
        this.target = target;
    }

    public boolean m_77392_() {
        return done;
    }

    public void m_77374_() {
        done = true;
    }

    public BlockPos m_77406_() {
        return target;
    }
}
