// Stand-in for Minecraft's WaterBoundPathNavigation: a straight-line navigation with the Swim node evaluator.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.SwimNodeEvaluator;
import net.minecraft.world.level.pathfinder.PathFinder;

public class WaterBoundPathNavigation extends GroundPathNavigation {
    public WaterBoundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected PathFinder m_5532_(int maxVisitedNodes) {
        f_26508_ = new SwimNodeEvaluator(false);
        return new PathFinder(f_26508_, maxVisitedNodes);
    }
}
