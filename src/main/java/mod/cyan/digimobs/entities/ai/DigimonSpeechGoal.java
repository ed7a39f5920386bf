package mod.cyan.digimobs.entities.ai;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Counts down the speech timer that setWorldText starts, and clears the world text when it runs out.
 */
public class DigimonSpeechGoal extends Goal {
    private final DigimonEntity digi;

    public DigimonSpeechGoal(DigimonEntity digi) {
        this.digi = digi;
    }

    @Override
    public boolean m_8036_() {
        return digi.speechTime > 0;
    }

    @Override
    public void m_8037_() {
        if (--digi.speechTime <= 0) digi.setWorldText("");
    }
}
