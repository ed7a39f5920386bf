/*
 * Steers a swimming digimon toward the stored move target while its navigation still has a path,
 * easing speed and turning gradually; otherwise, while in water, it damps sinking so the digimon
 * hovers.
 */
package mod.cyan.digimobs.entities.ai;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.phys.Vec3;

public class WaterMoveControl extends MoveControl {
    private final DigimonEntity digi;

    public WaterMoveControl(DigimonEntity entity) {
        super(entity);
        this.digi = entity;
    }

    @Override
    public void m_8126_() {
        // Speed is the base attribute times the move modifier, clamped to 0.05–0.25, then
        // approached by 12.5% per tick: modifier 1 with base 0.3 clamps to 0.25, and a current 0.1
        // becomes 0.11875.
        if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !digi.m_21573_().m_26571_()) {
            float baseSpeed = (float) digi.m_21133_(Attributes.f_22279_);
            float scaledSpeed = (float) (this.f_24978_ * baseSpeed);
            float clampedSpeed = Mth.m_14036_(scaledSpeed, 0.05F, 0.25F);
            digi.m_7910_(Mth.m_14179_(0.125F, digi.m_6113_(), clampedSpeed));

            double dx = this.f_24975_ - digi.m_20185_();
            double dy = this.f_24976_ - digi.m_20186_();
            double dz = this.f_24977_ - digi.m_20189_();

            // Skipped when straight above or below the target, which also avoids dividing by a
            // zero horizontal distance; turning is capped at 10 degrees per tick.
            if (dx != 0 || dz != 0) {
                float horizontalAngle = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;
                digi.m_146922_(this.m_24991_(digi.m_146908_(), horizontalAngle, 10.0F));
                digi.f_20883_ = digi.m_146908_();

                double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
                double horizontalSpeed = digi.m_6113_() * 0.15;
                double verticalSpeed = horizontalSpeed * (dy / horizontalDistance);

                // Nudge vertical motion toward the target height
                digi.m_20256_(digi.m_20184_().m_82520_(0.0, verticalSpeed * 0.1, 0.0));
            }
        } else if (digi.m_20069_()) {
            Vec3 motion = digi.m_20184_();

            // Apply upward float only if sinking (prevent jumping out of water)
            if (motion.f_82480_ < 0.0) {
                double buoyancyForce = 0.02;
                double newY = Math.min(buoyancyForce, motion.f_82480_ + buoyancyForce);
                digi.m_20334_(motion.f_82479_, newY, motion.f_82481_);
            }

            // Both checks read the velocity captured before the buoyancy write, so a sink of
            // -0.005 is first lifted to 0.015 and then zeroed.
            if (Math.abs(motion.f_82480_) < 0.01) {
                digi.m_20334_(motion.f_82479_, 0.0, motion.f_82481_);
            }
        }
    }

    /**
     * Switches to MOVE_TO without a new target, so later ticks steer toward the last stored
     * position, and only while navigation is unfinished.
     */
    public void forceMove() {
        this.f_24981_ = MoveControl.Operation.MOVE_TO;
    }
}
