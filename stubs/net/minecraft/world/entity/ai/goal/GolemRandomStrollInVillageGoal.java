// Stand-in for Minecraft's GolemRandomStrollInVillageGoal: the vanilla AI is not rebuilt here, so it never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class GolemRandomStrollInVillageGoal extends Goal {
    public GolemRandomStrollInVillageGoal(PathfinderMob mob, double speed) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
