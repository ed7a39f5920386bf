// Stand-in for Minecraft's PathNavigation: no pathfinding graph; a path goes straight to its
// target, and tick() steers the move control there until the mob arrives.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected Path f_26496_;
    protected double f_26497_;
    protected NodeEvaluator f_26508_;
    protected final PathFinder pathFinder;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
        this.pathFinder = m_5532_(256);
    }

    protected abstract PathFinder m_5532_(int maxVisitedNodes);

    protected abstract Vec3 m_7475_();

    protected abstract boolean m_7632_();

    /**
     * Never searches: gives a path straight to pos, ignoring accuracy, or null when m_7632_ is
     * false, where Minecraft runs the path finder.
     */
    public Path m_7864_(BlockPos pos, int accuracy) {
        return m_7632_() ? new Path(pos) : null;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(m_7864_(BlockPos.m_274561_(x, y, z), 1), speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26536_(m_7864_(entity.m_20183_(), 1), speed);
    }

    public boolean m_26536_(Path path, double speed) {
        f_26496_ = path;
        f_26497_ = speed;
        return path != null;
    }

    public Path m_26570_() {
        return f_26496_;
    }

    public boolean m_26571_() {
        return f_26496_ == null || f_26496_.m_77392_();
    }

    public boolean m_26572_() {
        return !m_26571_();
    }

    public void m_26573_() {
        f_26496_ = null;
    }

    public void m_26569_() {
        if (f_26496_ != null) f_26496_ = m_7864_(f_26496_.m_77406_(), 1);
    }

    public BlockPos m_26567_() {
        return f_26496_.m_77406_();
    }

    public boolean m_6342_(BlockPos pos) {
        // Always true, while Minecraft requires a solid block below pos.
        return true;
    }

    public boolean m_26576_() {
        return false;
    }

    public void m_7638_() {
        if (m_26571_()) return;
        BlockPos target = f_26496_.m_77406_();
        Vec3 pos = m_7475_();
        double reach = f_26494_.m_20205_() > 0.75F ? f_26494_.m_20205_() / 2.0F : 0.75F - f_26494_.m_20205_() / 2.0F;
        if (Math.abs(pos.f_82479_ - (target.m_123341_() + 0.5)) < reach && Math.abs(pos.f_82481_ - (target.m_123343_() + 0.5)) < reach
                && Math.abs(pos.f_82480_ - target.m_123342_()) < 1.0) {
            f_26496_.m_77374_();
        } else {
            f_26494_.m_21566_().m_6849_(target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5, f_26497_);
        }
    }
}
