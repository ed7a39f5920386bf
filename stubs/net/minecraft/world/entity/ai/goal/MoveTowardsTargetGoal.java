// Stand-in for Minecraft's MoveTowardsTargetGoal: the vanilla AI is not rebuilt here, so it never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsTargetGoal extends Goal {
    public MoveTowardsTargetGoal(PathfinderMob mob, double speed, float within) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
