// Stand-in for Minecraft's RandomSwimmingGoal: the vanilla AI is not rebuilt here, so it never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomSwimmingGoal extends Goal {
    public RandomSwimmingGoal(PathfinderMob mob, double speed, int interval) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
