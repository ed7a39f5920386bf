/*
 * A goal that runs while the digimon's level is not client-side and calls the digimon's Age method
 * on each tick.
 */
package mod.cyan.digimobs.entities.ai;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Calls Age once per tick on the server.
 */
public class DigimonAgingGoal extends Goal {
    private final DigimonEntity digi;

    public DigimonAgingGoal(DigimonEntity digi) {
        this.digi = digi;
    }

    @Override
    public boolean m_8036_() {
        return !digi.m_9236_().f_46443_;
    }

    @Override
    public void m_8037_() {
        digi.Age();
    }
}
