package mod.cyan.digimobs.block.fractal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;

/**
 * A core that the D-tector fades.
 */
public class FractalCore extends Block {

    public FractalCore(Block.Properties properties) {
        super(properties);
    }

    /** The core is removed from the level at once. */
    public void triggerFade(ServerLevel level, BlockPos pos) {
        level.m_7471_(pos, false);
    }
}
