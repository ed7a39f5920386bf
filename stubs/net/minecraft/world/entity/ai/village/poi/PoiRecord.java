// Stand-in for Minecraft's PoiRecord: a point of interest and its type.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public record PoiRecord(BlockPos m_27257_, Holder<PoiType> m_218018_) {
}
