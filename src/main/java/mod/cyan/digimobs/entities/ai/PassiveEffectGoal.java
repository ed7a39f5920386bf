package mod.cyan.digimobs.entities.ai;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Every 100 ticks, Revitalize heals 1 and Recharge restores 1 energy up to the maximum. The other
 * passives act where they apply (checkLifeDrain, m_142535_).
 */
public class PassiveEffectGoal extends Goal {
    private final DigimonEntity digi;
    private int timer;

    public PassiveEffectGoal(DigimonEntity digi) {
        this.digi = digi;
    }

    @Override
    public boolean m_8036_() {
        String passive = digi.setup.getPassive();
        return passive.equals("Revitalize") || passive.equals("Recharge");
    }

    @Override
    public void m_8037_() {
        if (++timer < 100) return;
        timer = 0;
        if (digi.setup.getPassive().equals("Revitalize"))
            digi.m_5634_(1.0F);
        else if (digi.stats.getEnergy() < digi.stats.getMaxEnergy())
            digi.stats.incrementEnergy(1);
    }
}
