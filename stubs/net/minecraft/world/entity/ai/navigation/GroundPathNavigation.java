// Stand-in for Minecraft's GroundPathNavigation: a straight-line navigation with the Walk node evaluator.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected PathFinder m_5532_(int maxVisitedNodes) {
        f_26508_ = new WalkNodeEvaluator();
        return new PathFinder(f_26508_, maxVisitedNodes);
    }

    @Override
    protected Vec3 m_7475_() {
        return f_26494_.m_20182_();
    }

    @Override
    protected boolean m_7632_() {
        // Always true, unlike Minecraft, which requires the mob on the ground, in liquid or
        // riding.
        return true;
    }
}
