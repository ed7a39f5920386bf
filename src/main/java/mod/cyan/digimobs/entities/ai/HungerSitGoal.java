package mod.cyan.digimobs.entities.ai;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * A tamed digimon that has run out of energy sits down.
 */
public class HungerSitGoal extends Goal {
    private final DigimonEntity digi;

    public HungerSitGoal(DigimonEntity digi) {
        this.digi = digi;
    }

    @Override
    public boolean m_8036_() {
        return digi.m_21824_() && !digi.m_21825_() && digi.stats.getEnergy() <= 0;
    }

    @Override
    public void m_8056_() {
        digi.m_21839_(true);
    }
}
