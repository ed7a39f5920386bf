// Stand-in for Minecraft's BlockState: a block with no properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60795_() {
        // Only this one block counts as air here, while Minecraft also treats cave air and void
        // air as air.
        return block == Blocks.f_50016_;
    }

    public boolean m_60796_(BlockGetter level, BlockPos pos) {
        return block.properties.hasCollision;
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        // Every collision shape here is either a full cube or empty, while Minecraft gives each
        // block its own shape, such as half a cube for a slab.
        return block.properties.hasCollision ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    public FluidState m_60819_() {
        return new FluidState(block.properties.liquid);
    }
}
