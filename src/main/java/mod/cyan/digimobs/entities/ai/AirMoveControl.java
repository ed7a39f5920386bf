/*
 * Steers a flying mob straight at the wanted point held in the MoveControl fields. While the
 * operation is MOVE_TO and the navigation's m_26571_ is false, each call replaces the mob's motion
 * with a unit vector toward f_24975_/f_24976_/f_24977_, scaled by a clamped speed. It also turns
 * the yaw by at most 10 degrees toward that point. forceMove sets MOVE_TO again without changing
 * the target.
 */
package mod.cyan.digimobs.entities.ai;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.phys.Vec3;

public class AirMoveControl extends MoveControl {
    private final Mob mob;

    public AirMoveControl(Mob mob) {
        super(mob);
        this.mob = mob;
    }

    @Override
    public void m_8126_() {
        if (f_24981_ == MoveControl.Operation.MOVE_TO && !mob.m_21573_().m_26571_()) {
            double dx = f_24975_ - mob.m_20185_();
            double dy = f_24976_ - mob.m_20186_();
            double dz = f_24977_ - mob.m_20189_();
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

            // Closer than m_20191_().m_82309_(), the operation drops to WAIT and the motion is
            // halved rather than replaced. When that measure is positive, this also keeps dist
            // above zero before the divisions below.
            if (dist < mob.m_20191_().m_82309_()) {
                f_24981_ = MoveControl.Operation.WAIT;
                mob.m_20256_(mob.m_20184_().m_82490_(0.5));
                return;
            }

            float speed = (float) mob.m_21133_(Attributes.f_22280_);
            // Example: f_24978_ 1.0 times attribute 0.6 gives 0.6, clamped to 0.3; 0.5 times 0.05
            // gives 0.025, raised to 0.05.
            float maxSpeed = (float) Mth.m_14008_(f_24978_ * speed, 0.05F, 0.3F);
            mob.m_7910_(maxSpeed);

            Vec3 motion = new Vec3(dx / dist, dy / dist, dz / dist).m_82490_(maxSpeed);
            mob.m_20256_(motion);

            float angle = (float)(Mth.m_14136_(dz, dx) * (180 / Math.PI)) - 90f;
            mob.m_146922_(m_24991_(mob.m_146908_(), angle, 10.0F));
            mob.f_20883_ = mob.m_146908_();
        }
    }

    public void forceMove() {
        // Set operation manually
        this.f_24981_ = MoveControl.Operation.MOVE_TO;
    }
}
