// Stand-in for Minecraft's OwnerHurtByTargetGoal: the vanilla AI is not rebuilt here, so it never starts.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.ai.goal.Goal;

import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtByTargetGoal extends Goal {
    public OwnerHurtByTargetGoal(TamableAnimal mob) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
