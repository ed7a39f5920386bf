package mod.cyan.digimobs.entities;

import javax.annotation.Nullable;

import mod.cyan.digimobs.world.spawning.NPCSpawner;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.NotNull;

/**
 * A digimon living in a village with a job.
 */
public class DigimonNPCEntity extends DigimonEntity {

    public DigimonNPCEntity(EntityType<? extends TamableAnimal> type, Level worldIn) {
        super(type, worldIn);
    }

    /**
     * The job is given first, so the digimon already counts as an NPC in the shared spawn setup.
     */
    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance diff, @NotNull MobSpawnType spawntype, @Nullable SpawnGroupData spawndata, @Nullable CompoundTag tag) {
        npcsetup.initJobs(NPCSpawner.determineJob());
        return super.m_6518_(level, diff, spawntype, spawndata, tag);
    }
}
