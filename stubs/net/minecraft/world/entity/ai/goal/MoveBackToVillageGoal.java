// Stand-in for Minecraft's MoveBackToVillageGoal: the vanilla AI is not rebuilt here, so it never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MoveBackToVillageGoal extends Goal {
    public MoveBackToVillageGoal(PathfinderMob mob, double speed, boolean onlyAtDay) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
