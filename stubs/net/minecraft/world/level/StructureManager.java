// Stand-in for Minecraft's StructureManager: asks its level which structure covers a position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final ServerLevel level;

    public StructureManager(ServerLevel level) {
        this.level = level;
    }

    public StructureStart m_220524_(BlockPos pos, Structure structure) {
        // No chunk structure references are searched; the level alone decides.
        return level.structureCovers(structure, pos) ? new StructureStart(structure) : StructureStart.f_73561_;
    }
}
