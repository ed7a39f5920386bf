// Stand-in for Minecraft's FlyingMoveControl: like MoveControl, but also climbs or sinks and
// turns gravity off while moving.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FlyingMoveControl extends MoveControl {
    private final boolean hoversInPlace;

    /**
     * maxTurn is ignored here; Minecraft uses it to limit pitch changes.
     */
    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void m_8126_() {
        boolean moving = f_24981_ == Operation.MOVE_TO;
        double dy = f_24976_ - f_24974_.m_20186_();
        super.m_8126_();
        if (moving) {
            f_24974_.m_20242_(true);
            float speed = (float) (f_24978_ * f_24974_.m_21133_(f_24974_.m_20096_() ? Attributes.f_22279_ : Attributes.f_22280_));
            f_24974_.m_7910_(speed);
            f_24974_.f_20901_ = dy > 0 ? speed : -speed;
        } else {
            if (!hoversInPlace) f_24974_.m_20242_(false);
            f_24974_.f_20901_ = 0;
        }
    }
}
