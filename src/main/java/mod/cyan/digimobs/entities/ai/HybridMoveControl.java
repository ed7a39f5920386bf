package mod.cyan.digimobs.entities.ai;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.phys.Vec3;

/**
 * Adds its own motion only for swimmers in water. Otherwise it clears the m_20242_ flag and moves
 * as the base control does.
 */
public class HybridMoveControl extends MoveControl {
    private final Mob mob;

    public HybridMoveControl(Mob mob) {
        super(mob);
        this.mob = mob;
    }

    @Override
    public void m_8126_() {
        boolean inWater = mob.m_20069_();
        boolean canSwim = mob instanceof DigimonEntity digimon && digimon.swims();
        boolean hasTarget = mob.m_5448_() != null;

        // The flag is true only while inWater and canSwim, and is cleared on every other tick.
        if (inWater && canSwim) {
            mob.m_20242_(true);
        } else {
            mob.m_20242_(false);
            super.m_8126_();
        }

        if (inWater && canSwim && this.f_24981_ == MoveControl.Operation.MOVE_TO) {
            // Reset to WAIT before moving, so each MOVE_TO gives one tick of motion. Callers must
            // re-request every tick.
            this.f_24981_ = MoveControl.Operation.WAIT;

            double dx = this.f_24975_ - mob.m_20185_();
            double dy = this.f_24976_ - mob.m_20186_();
            double dz = this.f_24977_ - mob.m_20189_();
            double distSq = dx * dx + dy * dy + dz * dz;

            // Under 0.01 blocks away, nothing moves. This also avoids dividing by zero below.
            if (distSq < 1e-4) {
                return;
            }

            double dist = Math.sqrt(distSq);
            float swimSpeed = (float) mob.m_21133_(Attributes.f_22279_);
            // Clamped to 0.05..0.3, as in AirMoveControl.
            float adjustedSpeed = (float) Mth.m_14008_(this.f_24978_ * swimSpeed, 0.05F, 0.3F);

            Vec3 dir = new Vec3(dx / dist, dy / dist, dz / dist);
            Vec3 motion = dir.m_82490_(adjustedSpeed);

            mob.m_20256_(motion);

            float angle = (float)(Mth.m_14136_(dz, dx) * (180 / Math.PI)) - 90f;
            mob.m_146922_(this.m_24991_(mob.m_146908_(), angle, 10.0F));
            mob.f_20883_ = mob.m_146908_();
        }

        // Because the move above already set WAIT, this lift also runs on the same tick as a move
        // when there is no target.
        if (inWater && canSwim && this.f_24981_ != MoveControl.Operation.MOVE_TO && !hasTarget) {
            Vec3 motion = mob.m_20184_();
            if (motion.f_82480_ < 0.01) {
                mob.m_20334_(motion.f_82479_, motion.f_82480_ + 0.01, motion.f_82481_);
            }
        }
    }
}
