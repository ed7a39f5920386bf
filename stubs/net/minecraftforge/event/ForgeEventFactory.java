// Stand-in for Forge's ForgeEventFactory: finalize spawn goes straight to the mob.
package net.minecraftforge.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;

public final class ForgeEventFactory {
    private ForgeEventFactory() {}

    public static SpawnGroupData onFinalizeSpawn(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType type, SpawnGroupData data, CompoundTag tag) {
        // Posts no event before the mob's own method runs, unlike Forge.
        return mob.m_6518_(level, difficulty, type, data, tag);
    }
}
