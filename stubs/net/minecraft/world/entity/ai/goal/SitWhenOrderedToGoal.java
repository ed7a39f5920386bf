// Stand-in for Minecraft's SitWhenOrderedToGoal: the vanilla AI is not rebuilt here, so it never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {
    public SitWhenOrderedToGoal(TamableAnimal mob) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
