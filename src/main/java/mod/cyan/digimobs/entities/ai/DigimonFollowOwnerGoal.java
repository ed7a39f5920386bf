/*
 * A move-and-look goal that starts when a tamed digimon that is not sitting has an owner farther
 * away than startDistance, and caches that owner. It keeps running while the owner stays alive,
 * the digimon is not sitting and the gap exceeds stopDistance. On each tick it looks at the owner.
 * An airborne flier is then steered straight at a point one block above the owner, and any other
 * digimon repaths on foot every 10 ticks. Stopping clears the cached owner and the path.
 */
package mod.cyan.digimobs.entities.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * A tamed, standing digimon follows its owner once farther than startDistance, until within
 * stopDistance. With canFly, an airborne flier flies straight at the owner instead of pathing.
 */
public class DigimonFollowOwnerGoal extends Goal {
    private final TamableAnimal mob;
    private final double speed;
    private final float startDistance;
    private final float stopDistance;
    private final boolean canFly;
    private LivingEntity owner;
    private int recalcTicks;

    public DigimonFollowOwnerGoal(TamableAnimal mob, double speed, float startDistance, float stopDistance, boolean canFly) {
        this.mob = mob;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.canFly = canFly;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity living = mob.m_269323_();
        if (living == null || !mob.m_21824_() || mob.m_21825_() || living.m_5833_()
            || mob.m_20270_(living) <= startDistance) return false;
        // The owner is cached only when the goal is about to start, so canContinueToUse and tick
        // always find it set.
        owner = living;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return owner.m_6084_() && !mob.m_21825_() && mob.m_20270_(owner) > stopDistance;
    }

    @Override
    public void m_8056_() {
        // Starting at 0 makes the first tick path at once, because the countdown drops to -1.
        recalcTicks = 0;
    }

    @Override
    public void m_8041_() {
        owner = null;
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        mob.m_21563_().m_24960_(owner, 10.0F, 30.0F);
        if (canFly && mob.m_20068_()) {
            // The ground path is dropped so navigation does not fight the direct move.
            mob.m_21573_().m_26573_();
            mob.m_21566_().m_6849_(owner.m_20185_(), owner.m_20186_() + 1.0D, owner.m_20189_(), speed);
        } else if (--recalcTicks <= 0) {
            // Paths again every 10 ticks as the owner moves
            recalcTicks = 10;
            mob.m_21573_().m_5624_(owner, speed);
        }
    }
}
