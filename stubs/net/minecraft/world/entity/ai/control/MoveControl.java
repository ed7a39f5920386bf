// Stand-in for Minecraft's MoveControl: turns toward the wanted position and sets the forward speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
        f_24981_ = Operation.MOVE_TO;
    }

    public boolean m_24995_() {
        return f_24981_ == Operation.MOVE_TO;
    }

    public double m_25000_() {
        return f_24975_;
    }

    public double m_25001_() {
        return f_24976_;
    }

    public double m_25002_() {
        return f_24977_;
    }

    public void m_8126_() {
        // Only MOVE_TO is acted on; Minecraft also strafes for STRAFE, jumps for JUMPING and jumps
        // toward a target a step above, none of which happens here.
        if (f_24981_ == Operation.MOVE_TO) {
            f_24981_ = Operation.WAIT;
            double dx = f_24975_ - f_24974_.m_20185_(), dy = f_24976_ - f_24974_.m_20186_(), dz = f_24977_ - f_24974_.m_20189_();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
                f_24974_.f_20902_ = 0;
                return;
            }
            f_24974_.m_146922_(m_24991_(f_24974_.m_146908_(), (float) (Mth.m_14136_(dz, dx) * 180.0F / Math.PI) - 90.0F, 90.0F));
            f_24974_.m_7910_((float) (f_24978_ * f_24974_.m_21133_(Attributes.f_22279_)));
        } else {
            f_24974_.f_20902_ = 0;
        }
    }

    protected float m_24991_(float from, float to, float maxChange) {
        float f = Mth.m_14036_(Mth.m_14177_(to - from), -maxChange, maxChange);
        float g = from + f;
        if (g < 0.0F) g += 360.0F;
        else if (g > 360.0F) g -= 360.0F;
        return g;
    }

    public enum Operation { WAIT, MOVE_TO, STRAFE, JUMPING }
}
