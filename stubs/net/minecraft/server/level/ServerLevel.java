// Stand-in for Minecraft's ServerLevel: its players, world spawn, points of interest and placed
// structures (each a box), which a caller sets so that the spawning code can find them.
package net.minecraft.server.level;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiRecord;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final PoiManager poiManager = new PoiManager();
    private final List<Pair<AABB, Holder<Structure>>> structures = new ArrayList<>();
    private final BlockPos spawnPos = new BlockPos(0, 64, 0);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return players;
    }

    public void m_8834_(ServerPlayer player) {
        players.add(player);
        m_7967_(player);
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public PoiManager m_8904_() {
        return poiManager;
    }

    public StructureManager m_215010_() {
        return new StructureManager(this);
    }

    /**
     * Always 0, 64, 0 here, while Minecraft reads the world spawn from the level's saved data.
     */
    public BlockPos m_220360_() {
        return spawnPos;
    }

    public boolean m_8736_(BlockPos pos, int sections) {
        // Any recorded point of interest counts here, by straight-line distance from pos up to
        // sections times 16 blocks, while Minecraft counts only village points of interest and
        // measures in sections.
        return poiManager.records.stream().anyMatch(r -> r.m_27257_().m_123331_(pos) <= sections * 16.0 * sections * 16.0);
    }

    /** Stand-in only: a point of interest of the given type at pos. */
    public void addPoi(BlockPos pos, ResourceKey<PoiType> type) {
        poiManager.records.add(new PoiRecord(pos, new Holder.Reference<>(type, m_9598_().m_175515_(Registries.f_256805_).getOrCreate(type))));
    }

    /** Stand-in only: a structure of the given type covering box. */
    public void placeStructure(ResourceKey<Structure> type, AABB box) {
        structures.add(Pair.of(box, new Holder.Reference<>(type, m_9598_().m_175515_(Registries.f_256944_).getOrCreate(type))));
    }

    public boolean structureCovers(Structure structure, BlockPos pos) {
        return structures.stream().anyMatch(s -> s.getSecond().m_203334_() == structure && s.getFirst().m_82390_(Vec3.m_82512_(pos)));
    }

    public Pair<BlockPos, Holder<Structure>> nearestStructure(HolderSet<Structure> among, BlockPos pos, int maxDistance) {
        Pair<BlockPos, Holder<Structure>> best = null;
        double bestDist = (double) maxDistance * maxDistance;
        for (Pair<AABB, Holder<Structure>> s : structures) {
            if (among.m_203614_().noneMatch(h -> h.m_203334_() == s.getSecond().m_203334_())) continue;
            Vec3 c = s.getFirst().m_82399_();
            double dx = c.f_82479_ - pos.m_123341_(), dz = c.f_82481_ - pos.m_123343_();
            if (dx * dx + dz * dz <= bestDist) {
                bestDist = dx * dx + dz * dz;
                best = Pair.of(BlockPos.m_274561_(c.f_82479_, c.f_82480_, c.f_82481_), s.getSecond());
            }
        }
        return best;
    }
}
