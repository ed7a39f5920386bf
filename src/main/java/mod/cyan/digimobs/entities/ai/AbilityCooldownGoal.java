package mod.cyan.digimobs.entities.ai;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Counts the special-attack cooldown that doSpecial sets down to 0, one per tick.
 */
public class AbilityCooldownGoal extends Goal {
    private final DigimonEntity digi;

    public AbilityCooldownGoal(DigimonEntity digi) {
        this.digi = digi;
    }

    @Override
    public boolean m_8036_() {
        return digi.abilitycooldown > 0;
    }

    @Override
    public void m_8037_() {
        digi.abilitycooldown--;
    }
}
