package mod.cyan.digimobs.entities.ai;

import java.util.EnumSet;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Walks a digimon back toward its farm once it is more than maxDistance blocks away, and stops
 * within wanderRadius blocks of it.
 */
public class DigiFarmGoal extends Goal {
    private final DigimonEntity digi;
    private final double speed;
    private final int wanderRadius;
    private final int maxDistance;

    public DigiFarmGoal(DigimonEntity digi, double speed, int wanderRadius, int maxDistance) {
        this.digi = digi;
        this.speed = speed;
        this.wanderRadius = wanderRadius;
        this.maxDistance = maxDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    private double distanceToFarm() {
        BlockPos pos = digi.getFarmPos();
        return Math.sqrt(digi.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5));
    }

    @Override
    public boolean m_8036_() {
        return digi.hasHome() && !digi.m_21825_() && distanceToFarm() > maxDistance;
    }

    @Override
    public boolean m_8045_() {
        return digi.hasHome() && !digi.m_21825_() && distanceToFarm() > wanderRadius;
    }

    @Override
    public void m_8056_() {
        BlockPos pos = digi.getFarmPos();
        digi.m_21573_().m_26519_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, speed);
    }

    @Override
    public void m_8037_() {
        // Paths again if the last path ended short of the farm
        if (digi.m_21573_().m_26571_()) m_8056_();
    }

    @Override
    public void m_8041_() {
        digi.m_21573_().m_26573_();
    }
}
