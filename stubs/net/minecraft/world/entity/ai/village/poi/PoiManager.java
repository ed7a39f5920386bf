// Stand-in for Minecraft's PoiManager: the points of interest set on a level.
package net.minecraft.world.entity.ai.village.poi;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class PoiManager {
    public final List<PoiRecord> records = new ArrayList<>();

    public Stream<PoiRecord> m_27181_(Predicate<Holder<PoiType>> type, BlockPos pos, int radius, Occupancy occupancy) {
        // Ignores occupancy, which Minecraft uses to filter the records.
        return records.stream().filter(r -> type.test(r.m_218018_()) && r.m_27257_().m_123331_(pos) <= (double) radius * radius);
    }

    public enum Occupancy { HAS_SPACE, IS_OCCUPIED, ANY }
}
