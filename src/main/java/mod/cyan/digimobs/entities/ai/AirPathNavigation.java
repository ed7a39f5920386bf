package mod.cyan.digimobs.entities.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.FlyNodeEvaluator;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

/**
 * Plans with FlyNodeEvaluator and accepts every position as a target (m_6342_ is always true).
 */
public class AirPathNavigation extends PathNavigation {

    public AirPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected PathFinder m_5532_(int i) {
        return new PathFinder(new FlyNodeEvaluator(), i);
    }

    @Override
    protected boolean m_7632_() {
        return true;
    }

    @Override
    protected Vec3 m_7475_() {
        return this.f_26494_.m_20182_();
    }

    @Override
    public void m_7638_() {
        // Nothing to do without a path or once it is finished
        if (this.f_26496_ == null || m_26571_()) return;
        super.m_7638_();
    }

    @Override
    public boolean m_6342_(BlockPos pos) {
        return true; // can go anywhere
    }

    @Override
    public boolean m_26576_() {
        return true;
    }

    @Override
    public boolean m_26571_() {
        // No path counts as finished, so the move control and waiting goals stop with it.
        return this.f_26496_ == null || this.f_26496_.m_77392_();
    }
}
