// Stand-in for Minecraft's Blocks: air, a solid block and water.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_());
    public static final Block f_50069_ = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_49990_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_().liquid());

    private Blocks() {}
}
