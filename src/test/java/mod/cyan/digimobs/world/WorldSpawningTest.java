/*
 * Tests NPCSpawner and NewSpawner: how server ticks schedule them, what NPCs spawned near a
 * village look like, what stops spawning, biome-based picks, forbidden regions, and the
 * distance-to-level and weighted-pick helpers. world builds a TestServer with a floor of f_50069_
 * at y 63 over x and z from -80 to 80, and a plains village within -48 to 48. The forbidden
 * regions and the doSpawns switch are static on NPCSpawner and outlive a test, so reset clears the
 * regions and turns spawning back on after every test.
 */
package mod.cyan.digimobs.world;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import mod.cyan.digimobs.TestServer;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.DigimonNPCEntity;
import mod.cyan.digimobs.entities.FieldGuideDatabase;
import mod.cyan.digimobs.entities.npc.NPCSpawnData.DigimonSpawnEntry;
import mod.cyan.digimobs.util.Vector3;
import mod.cyan.digimobs.world.spawning.NPCSpawner;
import mod.cyan.digimobs.world.spawning.NPCSpawner.ForbidReason;
import mod.cyan.digimobs.world.spawning.NewSpawner;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WorldSpawningTest {
    @AfterEach
    void reset() {
        NPCSpawner.clear();
        NPCSpawner.doSpawns = true;
    }

    static TestServer world() {
        TestServer t = new TestServer();
        floor(t.level);
        t.level.placeStructure(ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("village_plains")), new AABB(-48, 60, -48, 48, 80, 48));
        return t;
    }

    static void floor(Level l) {
        for (int x = -80; x <= 80; x++)
            for (int z = -80; z <= 80; z++) l.m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
    }

    static <T extends DigimonEntity> List<T> all(Level l, Class<T> type) {
        // Searches one fixed box from -300 to 300 on x and z and -100 to 400 on y; digimon outside
        // it are not counted.
        return l.m_45976_(type, new AABB(-300, -100, -300, 300, 400, 300));
    }

    static List<DigimonEntity> wild(Level l) {
        return all(l, DigimonEntity.class).stream().filter(d -> !d.isNPC()).toList();
    }

    /** Ticks an NPC and a wild spawner n times each; returns how many digimon the level holds. */
    static int spawn(ServerLevel l, int n) {
        NPCSpawner npc = new NPCSpawner(), wild = new NewSpawner();
        for (int i = 0; i < n; i++) {
            npc.tick(l);
            wild.tick(l);
        }
        // Counts NPCs and wild digimon together, including any left by earlier calls on the same
        // level.
        return all(l, DigimonEntity.class).size();
    }

    /**
     * Posts Forge level tick events straight to the bus without advancing the server.
     */
    static void post(TickEvent.Phase phase, Level l, int n) {
        while (n-- > 0) MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, phase, l));
    }

    /**
     * Advances the whole server; the first test relies on these ticks, not on posted events, to
     * run the spawners.
     */
    static void ticks(TestServer t, int n) {
        while (n-- > 0) t.server.tickServer();
    }

    @Test
    void serverTicksRunWildEvery40AndNpcEvery200UntilStop() {
        TestServer t = world();
        // The nether gets its own player and 400 START-phase events, and the overworld gets 400
        // END-phase events, before any server tick.
        ServerLevel nether = new ServerLevel(t.server, ResourceKey.m_135785_(ResourceKey.m_135788_("dimension"), new ResourceLocation("the_nether")));
        floor(nether);
        nether.m_8834_(new ServerPlayer(t.server, nether, new GameProfile(UUID.randomUUID(), "N")));
        post(TickEvent.Phase.START, nether, 400);
        post(TickEvent.Phase.END, t.level, 400);
        // After 39 server ticks neither level holds a digimon, so neither the posted events nor
        // those ticks spawned one.
        ticks(t, 39);
        assertEquals(0, all(nether, DigimonEntity.class).size() + all(t.level, DigimonEntity.class).size());
        // At 199 ticks in total there is still no NPC, consistent with a 200-tick NPC period.
        ticks(t, 160);
        assertEquals(0, all(t.level, DigimonNPCEntity.class).size());
        // After 5999 ticks in total, the overworld holds both wild digimon and NPCs.
        ticks(t, 5800);
        assertFalse(wild(t.level).isEmpty() || all(t.level, DigimonNPCEntity.class).isEmpty());
        // Once the emptied server is stopped, 400 further ticks spawn nothing.
        all(t.level, DigimonEntity.class).forEach(Entity::m_146870_);
        t.server.stop();
        ticks(t, 400);
        assertEquals(0, all(t.level, DigimonEntity.class).size());
    }

    @Test
    void npcNearVillageGetsSpeciesJobLevelAndSize() {
        TestServer t = world();
        NPCSpawner spawner = new NPCSpawner();
        for (int i = 0; i < 60; i++) spawner.tick(t.level);
        assertFalse(all(t.level, DigimonNPCEntity.class).isEmpty());
        for (DigimonNPCEntity e : all(t.level, DigimonNPCEntity.class)) {
            // Each NPC's species comes from a fixed six-name list and its job from five. Its level
            // equals getLevelBasedOnDistance at its own position, and its width and height match
            // the field guide hitbox.
            String id = e.setup.getDigimon();
            assertTrue(List.of("agumon", "biyomon", "floramon", "palmon", "tentomon", "hagurumon").contains(id), id);
            assertTrue(List.of("Vendor", "Weapon Vendor", "Armor Vendor", "Food Vendor", "Traveler").contains(e.npcsetup.getJob()));
            assertEquals(NPCSpawner.getLevelBasedOnDistance(Vector3.getNewVector().set(e), t.level), e.stats.getLevel());
            JsonObject box = FieldGuideDatabase.getData(id).getAsJsonObject("hitbox");
            assertEquals(box.get("width").getAsFloat(), e.m_20205_());
            assertEquals(box.get("height").getAsFloat(), e.m_20206_());
        }
        // An igloo placed over 100 to 108 counts as a structure within 2 of 104, 64, 104.
        t.level.placeStructure(ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("igloo")), new AABB(100, 60, 100, 108, 80, 108));
        assertTrue(NPCSpawner.isNearAnyStructure(t.level, new BlockPos(104, 64, 104), 2));
    }

    @Test
    void forbiddenRegionPeacefulSwitchOffAndCrowdingStopSpawns() {
        TestServer t = world();
        BlockPos o = new BlockPos(0, 64, 0);
        // A radius-100 REPEL region at the origin stops all spawns over 60 ticks. After its
        // removal, PEACEFUL difficulty and then doSpawns false each still give zero.
        NPCSpawner.addForbiddenSpawningCoord(o, t.level, 100, ForbidReason.REPEL);
        assertEquals(0, spawn(t.level, 60));
        NPCSpawner.removeForbiddenSpawningCoord(o, t.level);
        t.level.setDifficulty(Difficulty.PEACEFUL);
        assertEquals(0, spawn(t.level, 60));
        t.level.setDifficulty(Difficulty.NORMAL);
        NPCSpawner.doSpawns = false;
        assertEquals(0, spawn(t.level, 60));
        NPCSpawner.doSpawns = true;
        // With nothing blocking, 300 ticks end at 12 digimon, 6 of them NPCs, so crowding stops
        // both kinds short of 300 ticks' worth.
        assertEquals(12, spawn(t.level, 300));
        assertEquals(6, all(t.level, DigimonNPCEntity.class).size());
    }

    static void biome(Level l, String name) {
        for (int x = -80; x <= 80; x++)
            for (int z = -80; z <= 80; z++) l.setBiome(new BlockPos(x, 0, z), ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(name)));
    }

    @Test
    void wildSpawnerPicksDigimonOfThePointsBiome() {
        TestServer t = world();
        // Over taiga only bearmon spawns; once those are removed, beach gives no wild digimon at
        // all.
        biome(t.level, "taiga");
        spawn(t.level, 40);
        assertFalse(wild(t.level).isEmpty());
        wild(t.level).forEach(d -> assertEquals("bearmon", d.setup.getDigimon()));
        wild(t.level).forEach(Entity::m_146870_);
        biome(t.level, "beach");
        spawn(t.level, 40);
        assertTrue(wild(t.level).isEmpty());
    }

    @Test
    void forbiddenRegionsOnePerAnchorRemovedByAnchorAndLookedUp() {
        Level l = new TestServer().level;
        BlockPos o = new BlockPos(100, 64, 100);
        assertTrue(NPCSpawner.addForbiddenSpawningCoord(o, l, 5, ForbidReason.REPEL));
        // A second region on the same anchor is refused, even with a different radius and reason.
        assertFalse(NPCSpawner.addForbiddenSpawningCoord(o, l, 9, ForbidReason.NEST));
        // 105, 59, 95 is 5 off on x, y and z yet still inside the radius-5 region, while 106 on x
        // alone is outside. So the region is a per-axis box that includes its edge at 5.
        assertEquals(ForbidReason.REPEL, NPCSpawner.getNoMobSpawnType(l, 105, 59, 95));
        assertEquals(ForbidReason.NONE, NPCSpawner.getNoMobSpawnType(l, 106, 64, 100));
        // Removal matches the exact anchor only: 101 fails and 100 succeeds, and
        // checkNoSpawnerInArea then reports true there.
        assertFalse(NPCSpawner.removeForbiddenSpawningCoord(new BlockPos(101, 64, 100), l));
        assertTrue(NPCSpawner.removeForbiddenSpawningCoord(o, l));
        assertTrue(NPCSpawner.checkNoSpawnerInArea(l, 100, 64, 100));
        // A box region whose reason is built from the string digimobs:nest is accepted and an
        // overlapping box is refused. The lookup returns that reason as equal to
        // ForbidReason.NEST.
        assertTrue(NPCSpawner.addForbiddenSpawningCoord(l, new NPCSpawner.AABBRegion(new AABB(-1, 64, 3, 0, 65, 4.4)), new ForbidReason("digimobs:nest")));
        assertFalse(NPCSpawner.addForbiddenSpawningCoord(l, new NPCSpawner.AABBRegion(new AABB(-0.9, 64, 3, 0.9, 65, 4)), ForbidReason.REPEL));
        assertEquals(List.of(ForbidReason.NEST), NPCSpawner.getForbiddenEntries(l, new BlockPos(-1, 64, 3)).stream().map(f -> f.reason).toList());
        // checkNoSpawnerInArea is also true at 0, 64, 3, inside the remaining box region.
        assertTrue(NPCSpawner.checkNoSpawnerInArea(l, 0, 64, 3));
    }

    @Test
    void levelByDistanceFoldsWeightedPickAndManhattanDistance() {
        ServerLevel l = new TestServer().level;
        // Each pair is an x position at y 64, z 0 and its expected level. Levels climb to 100 by
        // 9900, fall through 99, 79 and 2, climb to 100 again by 29900, and reach 1001 at 100000.
        int[][] cases = {{50, 1}, {-1500, 16}, {9900, 100}, {10000, 99}, {12000, 79}, {20000, 2}, {29900, 100}, {100000, 1001}};
        for (int[] c : cases) assertEquals(c[1], NPCSpawner.getLevelBasedOnDistance(Vector3.getNewVector().set(c[0], 64, 0), l), "" + c[0]);
        // The sum of axis gaps: 30 + 6 + 40 = 76.
        assertEquals(76, NPCSpawner.distance(new BlockPos(0, 64, 0), 30, 70, -40));
        ResourceLocation a = new ResourceLocation("digimobs:agumon"), b = new ResourceLocation("digimobs:gabumon");
        // A zero-weight entry is never picked, so b wins all 50 draws. Weights -1 and 1, which
        // total 0, or an empty list give null.
        for (int i = 0; i < 50; i++) assertEquals(b, NPCSpawner.selectRandomDigimon(List.of(new DigimonSpawnEntry(a, 0), new DigimonSpawnEntry(b, 2))));
        assertNull(NPCSpawner.selectRandomDigimon(List.of(new DigimonSpawnEntry(a, -1), new DigimonSpawnEntry(b, 1))));
        assertNull(NPCSpawner.selectRandomDigimon(List.of()));
        // Weights 3 and 1 should give a about 3000 of 4000 draws; the 2800 to 3200 bounds leave
        // room for chance.
        int first = 0;
        for (int i = 0; i < 4000; i++) if (a.equals(NPCSpawner.selectRandomDigimon(List.of(new DigimonSpawnEntry(a, 3), new DigimonSpawnEntry(b, 1))))) first++;
        assertTrue(first > 2800 && first < 3200, "" + first);
    }
}
