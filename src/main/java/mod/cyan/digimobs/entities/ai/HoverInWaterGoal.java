/*
 * Keeps a swimming DigimonEntity drifting in water while m_20069_ and swims() hold. It picks a
 * random point near the mob and passes it to the move control on each unpaused call. A new point
 * is chosen every 40 counted calls, or on arrival within 1 block, followed by a pause of 60 to 99
 * ticks. The point's height is clamped to a band fixed at start.
 */
package mod.cyan.digimobs.entities.ai;

import java.util.EnumSet;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class HoverInWaterGoal extends Goal {

    private final Mob mob;
    private final double speed;
    private Vec3 hoverTarget;
    private int cooldown;
    private int pauseTicks;
    /**
     * Set once at start; every chosen point's height lies between this and 2 blocks above it.
     */
    private double minHoverY;

    public HoverInWaterGoal(Mob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_20069_() &&
            mob instanceof DigimonEntity digimon &&
            digimon.swims();
    }

    @Override
    public boolean m_8045_() {
        return mob.m_20069_() &&
            mob instanceof DigimonEntity digimon &&
            digimon.swims();
    }

    @Override
    public void m_8056_() {
        this.cooldown = 0;
        this.pauseTicks = 0;
        this.minHoverY = mob.m_20183_().m_123342_() + 1.0; // stay at least one block above the starting block
        this.hoverTarget = getNewHoverPosition();
    }

    @Override
    public void m_8037_() {
        if (pauseTicks > 0) {
            pauseTicks--; // pause hover update non-blocking
            return;
        }

        // cooldown counts only unpaused calls. Arrival means a squared distance under 1.0.
        if (++cooldown % 40 == 0 || hoverTarget == null || mob.m_20238_(hoverTarget) < 1.0) {
            hoverTarget = getNewHoverPosition();
            cooldown = 0;
            pauseTicks = 60 + mob.m_217043_().m_188503_(40); // pause 3-5 seconds
        }

        if (hoverTarget != null) {
            mob.m_21566_().m_6849_(hoverTarget.f_82479_, hoverTarget.f_82480_, hoverTarget.f_82481_, speed);
        }
    }

    private Vec3 getNewHoverPosition() {
        RandomSource rand = mob.m_217043_();
        // Horizontal offsets span ±3 and vertical ±0.75 before clamping. Example: a mob at y 64.3
        // that started on block 64 has minHoverY 65, so a raw 63.8 is raised to 65.
        double dx = mob.m_20185_() + (rand.m_188500_() * 6 - 3);
        double dy = mob.m_20186_() + (rand.m_188500_() * 1.5 - 0.75);
        double dz = mob.m_20189_() + (rand.m_188500_() * 6 - 3);

        dy = Mth.m_14008_(dy, minHoverY, minHoverY + 2.0);

        return new Vec3(dx, dy, dz);
    }
}
