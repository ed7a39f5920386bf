/*
 * Navigation for a digimon that moves through water. The path finder it creates uses a swim node
 * evaluator, paths start from the entity's own position, and a position counts as a valid target
 * when the level reports water there.
 */
package mod.cyan.digimobs.entities.ai;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.SwimNodeEvaluator;
import net.minecraft.world.phys.Vec3;

/**
 * Plans with SwimNodeEvaluator for swimmers and accepts water blocks as targets.
 */
public class DigitalWaterPathNavigation extends PathNavigation {

    public DigitalWaterPathNavigation(DigimonEntity digi, Level level) {
        super(digi, level);
    }

    @Override
    protected PathFinder m_5532_(int i) {
        // The evaluator is also kept in the inherited field, which the navigation reads besides
        // the finder.
        this.f_26508_ = new SwimNodeEvaluator(false);
        return new PathFinder(this.f_26508_, i);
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
    public boolean m_6342_(BlockPos pos) {
        return this.f_26494_.m_9236_().m_46801_(pos);
    }
}
