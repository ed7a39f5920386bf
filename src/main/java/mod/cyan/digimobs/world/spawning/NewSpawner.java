package mod.cyan.digimobs.world.spawning;

import com.google.gson.JsonObject;

import java.util.List;

import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.FieldGuideDatabase;
import mod.cyan.digimobs.entities.setup.DigimonSetup;
import mod.cyan.digimobs.init.ModEntities;
import mod.cyan.digimobs.util.Vector3;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * The wild spawner. It searches players and points as NPCSpawner does, but counts wild digimon
 * for the density cap and spawns a field guide digimon whose "spawning" entry names the point's
 * biome.
 */
public class NewSpawner extends NPCSpawner {

    @Override
    public int countDigimon(Level world, AABB box) {
        return (int) world.m_45976_(DigimonEntity.class, box).stream().filter(d -> !d.m_21824_() && !d.isNPC()).count();
    }

    /**
     * Picks one of the digimon that spawn in the biome, each as likely, and sets it up as
     * /realize does, with the level by distance from spawn.
     */
    @Override
    public int doSpawnForLocation(ServerLevel world, Vector3 v) {
        String biome = world.m_9598_().m_175515_(Registries.f_256952_).m_7981_(world.m_204166_(v.getPos()).m_203334_()).toString();
        List<String> ids = FieldGuideDatabase.getIds().stream().filter(id -> DigimonSetup.getBiomes(id).contains(biome)).toList();
        if (ids.isEmpty()) return 0;
        String id = ids.get(world.m_213780_().m_188503_(ids.size()));
        if (!isPointValidForSpawn(world, v, id)) return 0;

        JsonObject hitbox = FieldGuideDatabase.getData(id).getAsJsonObject("hitbox");
        DigimonEntity digi = ModEntities.DIGIMON.get().m_20615_(world);
        digi.setup.setDigimon(id);
        digi.determineModelType();
        digi.setup.initDigimon();
        digi.setup.createFavoriteFood();
        digi.stats.setLevel(getLevelBasedOnDistance(v, world));
        digi.stats.setupStats();
        digi.m_7678_(v.x, v.y, v.z, world.m_213780_().m_188501_() * 360F, 0.0F);
        digi.setCustomSize(hitbox.get("width").getAsFloat(), hitbox.get("height").getAsFloat());
        ForgeEventFactory.onFinalizeSpawn(digi, world, world.m_6436_(v.getPos()), MobSpawnType.NATURAL, null, null);
        world.m_7967_(digi);
        digi.stats.updateDigimon();
        return 1;
    }
}
