/*
 * Chases and strikes the mob's target by writing the target's position straight into the move
 * control on each call, with no path. The target is taken once at start and kept until it fails
 * m_6084_. A hit goes out when the cooldown has run down and the target is within attackDistance.
 * In water, a small upward push helps reach a target more than one block higher.
 */
package mod.cyan.digimobs.entities.ai;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class HybridCombatGoal extends Goal {
    private final Mob mob;
    private LivingEntity target;
    private final double speed;
    private final float attackDistance;
    /**
     * Dropped before the reach check on each call, so after a hit the next one can come 20 calls
     * later. While out of reach it keeps going negative.
     */
    private int attackCooldown = 0;

    public HybridCombatGoal(Mob mob, double speed, float attackDistance) {
        this.mob = mob;
        this.speed = speed;
        this.attackDistance = attackDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity potentialTarget = mob.m_5448_();
        return potentialTarget != null && potentialTarget.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8056_() {
        target = mob.m_5448_();
        attackCooldown = 0;
    }

    @Override
    public void m_8041_() {
        target = null;
    }

    @Override
    public void m_8037_() {
        if (target == null) return;

        mob.m_21563_().m_24960_(target, 30f, 30f);

        double distSq = mob.m_20275_(
            target.m_20185_(),
            target.m_20186_(),
            target.m_20189_()
        );

        mob.m_21566_().m_6849_(
            target.m_20185_(),
            target.m_20186_(),
            target.m_20189_(),
            speed
        );

        if (mob.m_20069_() && target.m_20186_() > mob.m_20186_() + 1) {
            Vec3 motion = mob.m_20184_();
            mob.m_20334_(motion.f_82479_, motion.f_82480_ + 0.03, motion.f_82481_);
        }

        // attackDistance is squared to match distSq; for example, 2.0 allows hits at distSq up to
        // 4.0.
        if (--attackCooldown <= 0 && distSq <= attackDistance * attackDistance) {
            attackCooldown = 20;
            mob.m_6674_(InteractionHand.MAIN_HAND);
            mob.m_7327_(target);
        }
    }
}
