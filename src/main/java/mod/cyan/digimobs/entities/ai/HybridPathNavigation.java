/*
 * Sends a DigimonEntity's navigation to one of three inner navigators, chosen by its current
 * medium. Water navigation is used while it is in water and swims(). Air navigation is used while
 * it is off the ground, flys() and m_20068_ holds. Ground navigation is used otherwise. Every
 * delegated call re-picks, and handOver moves the current path across when the pick changes.
 * Besides its evaluator, the outer object keeps only f_26497_ for itself, so a handed-over path
 * keeps the last requested speed.
 */
package mod.cyan.digimobs.entities.ai;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

public class HybridPathNavigation extends PathNavigation {
    private final PathNavigation groundNav;
    private final PathNavigation waterNav;
    private final PathNavigation airNav;
    /**
     * The navigator picked last. It is null until the first delegated call, so the first pick
     * hands nothing over.
     */
    private PathNavigation activeNav;

    public HybridPathNavigation(Mob mob, Level level) {
        super(mob, level);
        this.f_26508_ = new WalkNodeEvaluator(); // default evaluator
        groundNav = new GroundPathNavigation(mob, level);
        // This cast and those in getActiveNav require the mob to be a DigimonEntity; any other mob
        // fails here with ClassCastException.
        waterNav = new DigitalWaterPathNavigation((DigimonEntity)mob, level);
        airNav = new AirPathNavigation(mob, level);
    }

    private PathNavigation getActiveNav() {
        // The order settles overlaps: a swimmer in water uses water navigation even if it also
        // flies.
        if (this.f_26494_.m_20069_() && ((DigimonEntity)this.f_26494_).swims()) {
            return handOver(waterNav);
        }
        else if (!this.f_26494_.m_20096_() && ((DigimonEntity)this.f_26494_).flys() && this.f_26494_.m_20068_()) {
            return handOver(airNav);
        }
        return handOver(groundNav);
    }

    /**
     * When the pick changes, the path moves from the navigator picked last to the new one, so a
     * change of medium neither ends the path nor leaves a stale copy behind.
     */
    private PathNavigation handOver(PathNavigation next) {
        if (activeNav != null && activeNav != next && activeNav.m_26570_() != null) {
            next.m_26536_(activeNav.m_26570_(), this.f_26497_);
            activeNav.m_26573_();
        }
        return activeNav = next;
    }

    @Override protected Vec3 m_7475_() { return this.f_26494_.m_20182_(); }
    @Override public boolean m_26572_() { return getActiveNav().m_26572_(); }
    @Override protected boolean m_7632_() { return true; }
    @Override protected PathFinder m_5532_(int i) { return new PathFinder(new WalkNodeEvaluator(), i); }
    /**
     * The pick is made per call; the speed of the last request is kept for a hand-over.
     */
    @Override public void m_7638_() { getActiveNav().m_7638_(); }
    /**
     * The speed is stored before delegating, so even a request that finds no path sets the speed
     * used by later hand-overs.
     */
    @Override public boolean m_5624_(Entity e, double s) { this.f_26497_ = s; return getActiveNav().m_5624_(e, s); }
    @Override public boolean m_26519_(double x, double y, double z, double s) { this.f_26497_ = s; return getActiveNav().m_26519_(x, y, z, s); }
    @Override public boolean m_26571_() { return getActiveNav().m_26571_(); }
    /**
     * Stops only the navigator picked now; after a switch, handOver has already stopped the old
     * one.
     */
    @Override public void m_26573_() { getActiveNav().m_26573_(); }
    @Override public void m_26569_() { getActiveNav().m_26569_(); }
    @Override public Path m_26570_() { return getActiveNav().m_26570_(); }
}
