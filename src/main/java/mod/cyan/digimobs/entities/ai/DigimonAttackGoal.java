/*
 * Runs a melee chase for a DigimonEntity on top of MeleeAttackGoal, but keeps its own path and
 * attack timers. Each m_8037_ call re-paths toward the target on a delay that grows with distance
 * and stats.getDelay(). It then adds motion by hand: a glide for an airborne flyer, or a steering
 * push for a swimmer in water. Last it chooses an attack. When m_21824_ is false and the target is
 * a DigimonEntity, it may roll a signature or special slot; otherwise it tries a plain hit. All
 * attacks share the one ticksUntilNextAttack cooldown.
 */
package mod.cyan.digimobs.entities.ai;

import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.util.Tools;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DigimonAttackGoal extends MeleeAttackGoal {
    protected final DigimonEntity mob;
    private final double speedModifier;
    /**
     * When true, re-pathing does not wait for the m_21574_ sensing check on the target.
     */
    private final boolean followingTargetEvenIfNotSeen;
    /**
     * Target position at the last re-path. All three at 0.0 are read as never pathed, so the first
     * eligible call re-paths without needing the target to have moved.
     */
    private double pathedTargetX;
    private double pathedTargetY;
    private double pathedTargetZ;
    private int ticksUntilNextPathRecalculation;
    /**
     * Drops by one per m_8037_ call. Every attack kind fires only at 0 and then sets it again.
     */
    private int ticksUntilNextAttack;

    public DigimonAttackGoal(DigimonEntity creature, double speedIn, boolean useLongMemory, int state) {
        super(creature, speedIn, useLongMemory);
        this.mob = creature;
        this.speedModifier = speedIn;
        this.followingTargetEvenIfNotSeen = useLongMemory;
    }

    @Override
    public boolean m_8036_() {
        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity livingentity = this.mob.m_5448_();
        if (livingentity == null) {
            return false;
        } else if (!livingentity.m_6084_()) {
            return false;
        } else if (!this.mob.m_21444_(livingentity.m_20183_())) {
            return false;
        } else {
            // A Player stays a valid target only while both m_5833_ and m_7500_ are false; any
            // other living target passes.
            return !(livingentity instanceof Player) ? true : !livingentity.m_5833_() && !((Player)livingentity).m_7500_();
        }
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.mob.m_21561_(false);
        // Clearing the cooldown here lets a restarted goal strike on its first call in reach.
        this.ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8037_() {
        LivingEntity livingentity = this.mob.m_5448_();
        if (livingentity != null) {
            this.mob.m_21563_().m_24960_(livingentity, 30.0F, 30.0F);
            double squaredDistance = this.mob.m_262793_(livingentity);
            this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
            // Re-paths only when the target may be followed and the timer has run out. One of
            // three must also hold: nothing was pathed yet, the target is at least 1 block
            // (squared 1.0) from the pathed spot, or a 5% random roll hits.
            if ((this.followingTargetEvenIfNotSeen || this.mob.m_21574_().m_148306_(livingentity))
                && this.ticksUntilNextPathRecalculation <= 0
                && (
                this.pathedTargetX == 0.0 && this.pathedTargetY == 0.0 && this.pathedTargetZ == 0.0
                    || livingentity.m_20275_(this.pathedTargetX, this.pathedTargetY, this.pathedTargetZ) >= 1.0
                    || this.mob.m_217043_().m_188501_() < 0.05F
            )) {
                this.pathedTargetX = livingentity.m_20185_();
                this.pathedTargetY = livingentity.m_20186_();
                this.pathedTargetZ = livingentity.m_20189_();
                // squaredDistance is squared, so 1024 means 32 blocks and 256 means 16.
                // Example: delay 6 at 20 blocks gives 4 + 6 + 5 = 15 ticks.
                this.ticksUntilNextPathRecalculation = (int)(4.0F + this.mob.stats.getDelay());
                if (squaredDistance > 1024.0) {
                    this.ticksUntilNextPathRecalculation += 10;
                } else if (squaredDistance > 256.0) {
                    this.ticksUntilNextPathRecalculation += 5;
                }

                // A swimmer in water gets no navigation request; its motion comes from the
                // steering block further down.
                if (!this.mob.m_20069_() || !this.mob.swims()) {
                    this.mob.m_21573_().m_5624_(livingentity, this.speedModifier);
                }
            }

            // Both sides of this comparison are squared, so 0.75 of the squared reach is about
            // 0.87 of the linear reach. Inside that the flyer stops dead instead of gliding.
            if (this.mob.flys() && !this.mob.m_20096_()) {
                double attackRange = this.m_6639_(livingentity);
                if (squaredDistance > attackRange * 0.75) {
                    glideToward(livingentity, 0.05);
                } else {
                    this.mob.m_20256_(Vec3.f_82478_);
                }
            }

            if (this.mob.m_20069_() && this.mob.swims()) {
                double attackRange = this.m_6639_(livingentity);
                if (squaredDistance > attackRange * 0.75) {
                    Vec3 direction = livingentity.m_20182_().m_82546_(this.mob.m_20182_());
                    if (direction.m_82556_() > 0.01) {
                        Vec3 moveVec = direction.m_82541_().m_82490_(0.05);
                        Vec3 currentMotion = this.mob.m_20184_();
                        // Uses the same damped push as glideToward, so the speed settles near
                        // 0.45.
                        this.mob.m_20256_(currentMotion.m_82549_(moveVec).m_82490_(0.9));
                        float yaw = (float)(Mth.m_14136_(moveVec.f_82481_, moveVec.f_82479_) * (180 / Math.PI)) - 90f;
                        this.mob.m_146922_(yaw);
                        this.mob.f_20883_ = this.mob.m_146908_();
                    }
                } else {
                    this.mob.m_20256_(Vec3.f_82478_);
                }
            }
            this.mob.m_21563_().m_24960_(livingentity, 30.0F, 30.0F);
            this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
            // When m_21824_ is true the special rolls are skipped and only the plain hit is tried.
            if(!this.mob.m_21824_()){
                checkForTypeOfAttack(livingentity, squaredDistance);
            }else{
                this.m_6739_(livingentity, squaredDistance);
            }
        }
    }

    private void glideToward(LivingEntity target, double speed) {
        Vec3 direction = target.m_20182_().m_82546_(this.mob.m_20182_());
        if (direction.m_82556_() > 0.01) { // avoid zero-length vector
            Vec3 moveVec = direction.m_82541_().m_82490_(speed); // normalize and scale
            Vec3 currentMotion = this.mob.m_20184_();
            // Adding the push to the current motion and scaling by 0.9 damps it. With a steady
            // push of 0.05, v = 0.9 (v + 0.05) settles at 0.45.
            this.mob.m_20256_(currentMotion.m_82549_(moveVec).m_82490_(0.9));
            // Face the direction of travel
            float yaw = (float) Math.toDegrees(Math.atan2(moveVec.f_82481_, moveVec.f_82479_)) - 90;
            this.mob.m_146922_(yaw);
            this.mob.f_20883_ = this.mob.m_146908_();
            mob.m_21563_().m_24960_(target, 30f, 30f);
        }
    }

    /**
     * Tries signature, then special1, then special2, each only if its name is non-empty and its
     * Tools.getRandomNumber roll returns 1. A failed roll falls through to the next. A chosen
     * special that is out of reach or cooling down does nothing this call; it does not fall back
     * to the plain hit.
     */
    protected void checkForTypeOfAttack(LivingEntity livingentity, double squaredDistance){
        if(!this.mob.m_21824_()
            && livingentity instanceof DigimonEntity
            && !this.mob.setup.getSignature().isEmpty() && !this.mob.setup.getSignature().equals("")
            && Tools.getRandomNumber(1,5) == 1){
            checkAndPerformSpecialAttack(livingentity, squaredDistance, 0);
        }
        else if(!this.mob.m_21824_()
            && livingentity instanceof DigimonEntity
            && !this.mob.setup.getSpecial1().isEmpty() && !this.mob.setup.getSpecial1().equals("")
            && Tools.getRandomNumber(1,10) == 1){
            checkAndPerformSpecialAttack(livingentity, squaredDistance, 1);
        }
        else if(!this.mob.m_21824_()
            && livingentity instanceof DigimonEntity
            && !this.mob.setup.getSpecial2().isEmpty() && !this.mob.setup.getSpecial2().equals("")
            && Tools.getRandomNumber(1,10) == 1){
            checkAndPerformSpecialAttack(livingentity, squaredDistance, 2);
        }
        else{
            this.m_6739_(livingentity, squaredDistance);
        }
    }

    /**
     * Strikes only when squaredDistance is within the squared reach from m_6639_ and the cooldown
     * is 0. The cooldown is set before the hit lands.
     */
    protected void m_6739_(LivingEntity enemy, double squaredDistance) {
        double attackReach = this.m_6639_(enemy);
        if (squaredDistance <= attackReach) {
            if (this.ticksUntilNextAttack <= 0) {
                this.resetAttackCooldown(enemy);
                this.mob.m_7327_(enemy);
            }
        }
    }

    protected void checkAndPerformSpecialAttack(LivingEntity enemy, double squaredDistance, int slot) {
        double attackReach = this.m_6639_(enemy);
        if (squaredDistance <= attackReach) {
            if (this.ticksUntilNextAttack <= 0) {
                resetAttackCooldownSpecial();
                // Stores the enemy's m_19879_ on the mob before doSpecial(slot) runs.
                this.mob.setEnemyInfo(enemy.m_19879_());
                this.mob.doSpecial(slot);
            }
        }
    }

    protected void resetAttackCooldown(LivingEntity enemy) {
        // Targets that are not DigimonEntity wait a fixed 20 ticks between hits; DigimonEntity
        // targets wait stats.getDelay().
        if(!(enemy instanceof DigimonEntity)){
            this.ticksUntilNextAttack = 20;
        }
        else{
            this.ticksUntilNextAttack = mob.stats.getDelay();
        }
    }

    protected void resetAttackCooldownSpecial() {
        this.ticksUntilNextAttack = mob.stats.getDelay();
    }

    protected int m_25565_() {
        return this.ticksUntilNextAttack;
    }

    protected int m_25566_() {
        return 200;
    }

    /**
     * Squared reach is (2w)² plus the target's width, with w from m_20205_. Example: mob width 0.6
     * and target width 0.6 give 1.44 + 0.6 = 2.04, about 1.43 blocks.
     */
    protected double m_6639_(LivingEntity target) {
        return this.mob.m_20205_() * 2.0F * this.mob.m_20205_() * 2.0F + target.m_20205_();
    }

}
