package mod.cyan.digimobs.util;

import net.minecraft.core.BlockPos;

public class ChunkCoordinate {

    /**
     * True when pos lies in the cube of range blocks each way around origin, edges included.
     */
    public static boolean isWithin(BlockPos pos, BlockPos origin, int range) {
        return Math.abs(pos.m_123341_() - origin.m_123341_()) <= range
                && Math.abs(pos.m_123342_() - origin.m_123342_()) <= range
                && Math.abs(pos.m_123343_() - origin.m_123343_()) <= range;
    }
}
