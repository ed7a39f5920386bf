package mod.cyan.digimobs.world;

import mod.cyan.digimobs.TestServer;
import mod.cyan.digimobs.entities.DigimonNPCEntity;
import mod.cyan.digimobs.util.Vector3;
import mod.cyan.digimobs.world.spawning.NPCSpawner;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class ScratchTest {
    @Test
    void trace() {
        TestServer t = new TestServer();
        var level = t.level;
        for (int x = -80; x <= 80; x++)
            for (int z = -80; z <= 80; z++) level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
        level.placeStructure(ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("village_plains")), new AABB(-48, 60, -48, 48, 80, 48));
        NPCSpawner s = new NPCSpawner();
        int pts = 0, far = 0, forLoc = 0, valid = 0, nearV = 0, nearS = 0;
        for (int i = 0; i < 200; i++) {
            Vector3 v = Vector3.getNewVector().set(t.player);
            Vector3 v1 = NPCSpawner.getRandomPointNear(level, v, 64);
            if (v1 == null) continue; pts++;
            if (v.distanceTo(v1) < 16) continue; far++;
            if (NPCSpawner.getSpawnForLoc(level, v1) == null) continue; forLoc++;
            if (!NPCSpawner.isPointValidForSpawn(level, v1, "npc")) continue; valid++;
            if (NPCSpawner.isNearVillage(level, v1.getPos(), 32)) nearV++;
            if (NPCSpawner.isNearAnyStructure(level, v1.getPos(), 2)) nearS++;
            System.out.println("pt " + v1.getPos() + " nearest " + NPCSpawner.getNearbyStructure(level, v1.getPos(), 32));
        }
        System.out.println(pts + " " + far + " " + forLoc + " " + valid + " " + nearV + " " + nearS);
    }
}
