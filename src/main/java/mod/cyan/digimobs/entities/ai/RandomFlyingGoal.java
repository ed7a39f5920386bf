/*
 * Idle flight for a flying digimon with no target: each start either hops it off the ground, damps
 * its motion into a glide and locks flight through noFlyTicks, or picks a random drift that is fed
 * into its velocity every tick for 40 to 79 ticks.
 */
package mod.cyan.digimobs.entities.ai;

import java.util.EnumSet;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RandomFlyingGoal extends Goal {
    private final DigimonEntity digimon;
    private int duration = 0;
    private int cooldown = 0;
    private Vec3 drift;

    public RandomFlyingGoal(DigimonEntity digimon) {
        this.digimon = digimon;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Because && stops at the first false, cooldown only counts down while the earlier checks
        // pass; nothing here lowers noFlyTicks, so the glide lockout must run out elsewhere.
        return this.digimon.flys()
                && this.digimon.m_5448_() == null
                && this.digimon.m_21573_().m_26571_()
                && this.cooldown-- <= 0
                && this.digimon.noFlyTicks <= 0;
    }

    @Override
    public void m_8056_() {
        RandomSource rand = this.digimon.m_217043_();
        this.digimon.isFlyingDrift = true;

        if (this.digimon.m_20096_()) {
            this.digimon.m_20256_(this.digimon.m_20184_().m_82520_(0, 0.42, 0)); // Hop
            this.duration = 0;
            this.drift = null;
        } else if (rand.m_188501_() < 0.25F) {
            // A falling speed of -0.4 becomes an upward 0.02; drift stays null, so the goal ends
            // at its first continue check, as after a hop.
            this.digimon.m_20256_(this.digimon.m_20184_().m_82542_(0.8, -0.05, 0.8)); // Glide
            this.digimon.noFlyTicks = 100 + rand.m_188503_(60); // Add cooldown after glide
            this.digimon.isFlyingDrift = false;
            this.duration = 0;
            this.drift = null;
        } else {
            double dx = rand.m_188500_() * 3.0 - 1.5;
            double dy = rand.m_188500_() * 0.6 - 0.3;
            double dz = rand.m_188500_() * 3.0 - 1.5;
            this.drift = new Vec3(dx, dy, dz).m_82541_().m_82490_(0.075);
            this.digimon.m_146922_((float) Math.toDegrees(Math.atan2(drift.f_82481_, drift.f_82479_)) - 90.0F);
            this.digimon.f_20883_ = this.digimon.m_146908_();
            this.duration = 40 + rand.m_188503_(40);
        }

        this.cooldown = 60 + rand.m_188503_(40);
    }

    @Override
    public void m_8037_() {
        if (this.drift != null) {
            Vec3 current = this.digimon.m_20184_();
            // Ignoring other forces, velocity settles where v = 0.9(v + d), i.e. v = 9d: a speed
            // of 0.675 along the drift.
            this.digimon.m_20256_(current.m_82549_(drift).m_82490_(0.90));
        }
    }

    @Override
    public boolean m_8045_() {
        return this.duration-- > 0
                && this.drift != null
                && !this.digimon.m_20096_()
                && this.digimon.m_5448_() == null;
    }

    @Override
    public void m_8041_() {
        this.digimon.isFlyingDrift = false;
    }
}
