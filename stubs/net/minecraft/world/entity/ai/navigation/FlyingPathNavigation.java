// Stand-in for Minecraft's FlyingPathNavigation: a straight-line navigation with the Fly node evaluator.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.FlyNodeEvaluator;
import net.minecraft.world.level.pathfinder.PathFinder;

/**
 * Extends the ground navigation here; Minecraft's flying navigation extends PathNavigation
 * directly.
 */
public class FlyingPathNavigation extends GroundPathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected PathFinder m_5532_(int maxVisitedNodes) {
        f_26508_ = new FlyNodeEvaluator();
        return new PathFinder(f_26508_, maxVisitedNodes);
    }
}
