/*
 * Wanders a DigimonEntity to random nearby points while it has no target and m_20160_ is false.
 * m_8036_ counts down a cooldown, then picks a point. m_8056_ sends that point to the navigation
 * and sets a new cooldown of 100 to 139 checks. The goal keeps running until the navigation
 * reports done.
 */
package mod.cyan.digimobs.entities.ai;

import java.util.EnumSet;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class HybridWanderGoal extends Goal {
    protected final DigimonEntity mob;
    protected final double speed;
    protected double x, y, z;
    protected int cooldown;

    public HybridWanderGoal(DigimonEntity mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_5448_() != null || mob.m_20160_()) return false;
        // The cooldown drops only on checks that get past the target test.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        Vec3 pos = getPosition();
        if (pos == null) return false;

        x = pos.f_82479_;
        y = pos.f_82480_;
        z = pos.f_82481_;
        return true;
    }

    @Override
    public boolean m_8045_() {
        // Through HybridPathNavigation, an airborne flyer uses AirPathNavigation. There a null
        // path counts as done too, so the goal stops with it.
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(x, y, z, speed);
        cooldown = 100 + mob.m_217043_().m_188503_(40);
    }

    protected Vec3 getPosition() {
        RandomSource rand = mob.m_217043_();
        double dx = mob.m_20185_() + (rand.m_188500_() * 2 - 1) * 8;
        // The vertical spread is ±8 for swimmers or flyers and ±2 for others; horizontal spread is
        // ±8. Example: a raw double of 0.25 gives an offset of -4 for a flyer and -1 on the
        // ground.
        double dy = mob.m_20186_() + (rand.m_188500_() * 2 - 1) * (mob.swims() || mob.flys() ? 8 : 2);
        double dz = mob.m_20189_() + (rand.m_188500_() * 2 - 1) * 8;
        return new Vec3(dx, dy, dz);
    }
}
