// Stand-in for Minecraft's VoxelShape: here either empty or one full block.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public class VoxelShape {
    private final boolean full;

    VoxelShape(boolean full) {
        this.full = full;
    }

    public boolean m_83281_() {
        return !full;
    }

    public double m_83297_(Direction.Axis axis) {
        return full ? 1.0 : Double.NEGATIVE_INFINITY;
    }
}
