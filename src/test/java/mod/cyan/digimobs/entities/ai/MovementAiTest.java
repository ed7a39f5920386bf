/*
 * Tests the movement AI: air, hybrid and water move controls, both path navigations, wander,
 * combat, hover and random-flying goals, and the animation controller of DigimonEntity. Each
 * digimon is realized at 0 60 0 with its ground flag and f_19798_ forced by make, and each control
 * or goal is then driven by direct calls rather than full level ticks. After each step, v compares
 * the entity's motion vector to within 1e-6, so every expected number below is the velocity a
 * single call leaves behind.
 */
package mod.cyan.digimobs.entities.ai;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import mod.cyan.digimobs.TestServer;
import mod.cyan.digimobs.entities.DigimonEntity;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.core.animation.*;

class MovementAiTest {
    final TestServer t = new TestServer();

    DigimonEntity make(String id, boolean ground, boolean water) {
        // The command must report exactly 1 for the new entity to be the last one in the list.
        assertEquals(1, t.run(t.player, "/realize " + id + " 0 60 0"));
        List<Entity> all = t.level.getAllEntities();
        DigimonEntity d = (DigimonEntity) all.get(all.size() - 1);
        d.m_6853_(ground);
        d.f_19798_ = water;
        return d;
    }

    static void v(Entity d, double x, double y, double z) {
        Vec3 m = d.m_20184_();
        assertArrayEquals(new double[] {x, y, z}, new double[] {m.f_82479_, m.f_82480_, m.f_82481_}, 1e-6);
    }

    /**
     * True while a RandomFlyingGoal is among the goals running on the entity.
     */
    static boolean runs(DigimonEntity d) {
        return d.f_21345_.running().stream().anyMatch(g -> g instanceof RandomFlyingGoal);
    }

    @Test
    void levelTickRunsRegisteredFlyingGoal() {
        DigimonEntity b = make("biyomon", true, false);
        t.level.tick();
        // One level tick starts the registered flying goal, which sets drift and an upward push
        // above 0.3; the next tick has stopped it.
        assertTrue(runs(b) && b.isFlyingDrift && b.m_20184_().f_82480_ > 0.3);
        t.level.tick();
        assertFalse(runs(b) || b.isFlyingDrift);
    }

    @Test
    void airMoveControl() {
        DigimonEntity b = make("biyomon", false, false);
        double x = b.m_20185_(), y = b.m_20186_(), z = b.m_20189_();
        AirMoveControl c = new AirMoveControl(b);
        c.m_6849_(x + 10, y, z, 1.0);
        // A wanted position alone, with no navigation path, leaves the motion at zero.
        c.m_8126_();
        v(b, 0, 0, 0);
        b.m_21573_().m_26519_(x + 10, y, z, 1.0);
        c.m_8126_();
        // With a path toward +10 x, one step gives 0.3 along x and yaw 350.
        v(b, 0.3, 0, 0);
        assertEquals(350f, b.m_146908_(), 1e-3);
        c.m_6849_(x, y - 10, z, 0.1);
        c.m_8126_();
        // A target 10 below at speed 0.1 gives -0.05 vertical motion and sets speed to 0.05, half
        // the requested value.
        v(b, 0, -0.05, 0);
        assertEquals(0.05f, b.m_6113_(), 1e-6);
        c.m_6849_(x + 0.5, y, z, 1.0);
        c.m_8126_();
        // A target 0.5 away gives a smaller sink of -0.025 and clears the wanted state.
        v(b, 0, -0.025, 0);
        assertFalse(c.m_24995_());
    }

    @Test
    void hybridMoveControl() {
        DigimonEntity g = make("gomamon", false, true), a = make("agumon", false, true);
        double x = g.m_20185_(), y = g.m_20186_(), z = g.m_20189_();
        HybridMoveControl c = new HybridMoveControl(g), ac = new HybridMoveControl(a);
        c.m_6849_(x + 5, y, z, 1.0);
        c.m_8126_();
        // Gomamon in water gets 0.3 toward the target plus a 0.01 lift, and the wanted state is
        // cleared after the step.
        v(g, 0.3, 0.01, 0);
        assertFalse(c.m_24995_());
        g.m_20334_(0, 0, 0);
        c.m_8126_();
        v(g, 0, 0.01, 0);
        // With an attack target set, the lift is dropped: moving along z leaves y at 0.
        g.m_6710_(t.player);
        c.m_6849_(x, y, z + 5, 1.0);
        c.m_8126_();
        v(g, 0, 0, 0.3);
        ac.m_6849_(x + 5, y, z, 1.0);
        ac.m_8126_();
        // Agumon, also flagged in water, gets no motion, and its speed is set to its attribute
        // value.
        v(a, 0, 0, 0);
        assertFalse(ac.m_24995_());
        assertEquals(a.m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_), a.m_6113_(), 1e-6);
    }

    @Test
    void waterMoveControl() {
        DigimonEntity g = make("gomamon", false, true);
        double x = g.m_20185_(), y = g.m_20186_(), z = g.m_20189_();
        WaterMoveControl c = new WaterMoveControl(g);
        g.m_21573_().m_26519_(x + 4, y + 2, z, 1.0);
        g.m_7910_(0.2f);
        c.m_6849_(x + 4, y + 2, z, 2 / 3.0);
        c.m_8126_();
        // With a path and speed 0.2, one step gives vertical motion 0.0015 and keeps the speed at
        // 0.2.
        v(g, 0, 0.0015, 0);
        assertEquals(0.2f, g.m_6113_(), 1e-6);
        assertEquals(350f, g.m_146908_(), 1e-3);
        g.m_21573_().m_26573_();
        // With the path stopped, pairs of vertical speed in and out: -0.05 becomes -0.03, -0.01
        // becomes 0.01, small values within 0.005 become 0, and 0.5 passes through.
        for (double[] s : new double[][] {{-0.05, -0.03}, {-0.01, 0.01}, {-0.005, 0}, {0.005, 0}, {0.5, 0.5}}) {
            g.m_20334_(0, s[0], 0);
            c.m_8126_();
            v(g, 0, s[1], 0);
        }
        // Out of water a falling speed of -0.05 is left unchanged.
        g.f_19798_ = false;
        g.m_20334_(0, -0.05, 0);
        c.m_8126_();
        v(g, 0, -0.05, 0);
    }

    @Test
    void airPathNavigation() {
        DigimonEntity b = make("biyomon", false, false);
        AirPathNavigation n = new AirPathNavigation(b, t.level);
        assertTrue(n.m_26571_());
        // A tick on an empty navigation is harmless, and after the move call the next tick hands a
        // wanted position to the move control.
        n.m_7638_();
        n.m_26519_(b.m_20185_() + 5, b.m_20186_(), b.m_20189_(), 1.0);
        n.m_7638_();
        MoveControl mc = b.m_21566_();
        assertTrue(mc.m_24995_());
        // Placing the entity at that wanted position lets the following tick finish the path.
        b.m_6034_(mc.m_25000_(), mc.m_25001_(), mc.m_25002_());
        n.m_7638_();
        assertTrue(n.m_26571_());
    }

    @Test
    void hybridPathNavigationDelegatesByState() {
        DigimonEntity b = make("biyomon", true, false), g = make("gomamon", false, false);
        HybridPathNavigation bn = new HybridPathNavigation(b, t.level), gn = new HybridPathNavigation(g, t.level);
        assertTrue(bn.m_26571_());
        bn.m_26519_(b.m_20185_() + 5, b.m_20186_(), b.m_20189_(), 1.0);
        assertNotNull(bn.m_26570_());
        Path path = bn.m_26570_();
        // The path made while grounded stays the same object after the entity leaves the ground,
        // and is not finished.
        b.m_6853_(false);
        assertSame(path, bn.m_26570_());
        assertFalse(bn.m_26571_());
        bn.m_7638_();
        b.m_21839_(true);
        assertNotNull(bn.m_26570_());
        gn.m_26519_(g.m_20185_() + 5, g.m_20186_(), g.m_20189_(), 1.0);
        g.f_19798_ = true;
        assertNotNull(gn.m_26570_());
        g.f_19798_ = false;
        gn.m_26573_();
        // Gomamon's path shows while it is in water, and after a stop call none remains even when
        // it is back in water.
        g.f_19798_ = true;
        assertNull(gn.m_26570_());
    }

    @Test
    void hybridWanderGoal() {
        DigimonEntity a = make("agumon", true, false), b = make("biyomon", false, false);
        HybridWanderGoal w = new HybridWanderGoal(a, 1.0), wb = new HybridWanderGoal(b, 1.0);
        assertTrue(w.m_8036_());
        w.m_8056_();
        assertTrue(w.m_8045_());
        // The navigation's target y equals the floor of the goal's chosen y.
        assertEquals(a.m_21573_().m_26567_().m_123342_(), Math.floor(w.y));
        a.m_21573_().m_26573_();
        assertFalse(w.m_8045_());
        // Counts canUse polls until the goal can start again; the cooldown lands between 101 and
        // 140 polls.
        int polls = 1;
        while (!w.m_8036_()) polls++;
        assertTrue(polls > 100 && polls <= 140, "" + polls);
        a.m_6710_(t.player);
        // A mob with an attack target does not wander.
        assertFalse(w.m_8036_());
        double ma = 0, mb = 0;
        // Over 300 samples, ground wander stays within 2 blocks of the mob's height, while the
        // flyer picks heights 2 to 8 away.
        for (int i = 0; i < 300; i++) {
            ma = Math.max(ma, Math.abs(w.getPosition().f_82480_ - a.m_20186_()));
            mb = Math.max(mb, Math.abs(wb.getPosition().f_82480_ - b.m_20186_()));
        }
        assertTrue(ma <= 2 && mb > 2 && mb <= 8, ma + " " + mb);
    }

    @Test
    void hybridCombatGoal() {
        DigimonEntity a = make("agumon", true, true), e = make("koromon", true, false), f = make("botamon", true, false);
        HybridCombatGoal c = new HybridCombatGoal(a, 1.0, 3f);
        assertFalse(c.m_8036_());
        a.m_6710_(e);
        assertTrue(c.m_8036_());
        c.m_8056_();
        // Target at +5 x and +2 y: one tick aims the move control at the target's exact position,
        // lifts 0.03, and does no damage at this range.
        e.m_6034_(a.m_20185_() + 5, a.m_20186_() + 2, a.m_20189_());
        float h = e.m_21223_();
        c.m_8037_();
        assertEquals(e.m_20182_(), new Vec3(a.m_21566_().m_25000_(), a.m_21566_().m_25001_(), a.m_21566_().m_25002_()));
        v(a, 0, 0.03, 0);
        assertEquals(h, e.m_21223_());
        e.m_6034_(a.m_20185_() + 3, a.m_20186_(), a.m_20189_());
        String hits = "";
        // At 3 blocks, hits land on ticks 0 and 20, which gives a 20-tick attack interval.
        for (int i = 0; i < 21; i++) {
            c.m_8037_();
            if (e.m_21223_() < h) { hits += i + " "; h = e.m_21223_(); }
        }
        assertEquals("0 20 ", hits);
        // Continuation follows the entity the goal started on: after the mob's target switches to
        // f it still continues, but e dying ends it.
        a.m_6710_(f);
        assertTrue(c.m_8045_());
        e.m_21153_(0);
        assertFalse(c.m_8045_());
    }

    @Test
    void hoverInWaterGoal() {
        DigimonEntity g = make("gomamon", false, true), a = make("agumon", false, true);
        HoverInWaterGoal h = new HoverInWaterGoal(g, 1.0);
        assertFalse(new HoverInWaterGoal(a, 1.0).m_8036_());
        assertTrue(h.m_8036_());
        h.m_8056_();
        MoveControl mc = g.m_21566_();
        int y = g.m_20183_().m_123342_();
        String s = "";
        for (int i = 0; i < 200; i++) {
            mc.m_8126_();
            h.m_8037_();
            s += mc.m_24995_() ? "m" : ".";
            // Each wanted position stays 1 to 3 blocks above the start block and within 3 blocks
            // in z.
            assertTrue(mc.m_25001_() >= y + 1 && mc.m_25001_() <= y + 3 && Math.abs(mc.m_25002_() - g.m_20189_()) <= 3);
        }
        // Pattern of 40 ticks moving, then 60 to 99 idle, then another 40 moving.
        assertTrue(s.matches("m{40}\\.{60,99}m{40}\\..*"), s);
        g.f_19798_ = false;
        assertFalse(h.m_8045_());
    }

    @Test
    void randomFlyingGoal() {
        DigimonEntity b = make("biyomon", true, false);
        RandomFlyingGoal r = new RandomFlyingGoal(b);
        assertTrue(r.m_8036_());
        r.m_8056_();
        // Starting on the ground sets a 0.42 upward jump, and the goal does not continue past it.
        v(b, 0, 0.42, 0);
        assertFalse(r.m_8045_());
        r.m_8041_();
        assertFalse(b.isFlyingDrift);
        int polls = 1;
        while (!r.m_8036_()) polls++;
        assertTrue(polls > 60 && polls <= 100, "" + polls);
        b.m_6853_(false);
        boolean glide = false, drift = false;
        // Each airborne start either glides or drifts; the loop repeats until both have been seen.
        while (!(glide && drift)) {
            b.noFlyTicks = 0;
            b.m_20334_(1, 1, 1);
            r.m_8056_();
            if (b.noFlyTicks > 0) {
                glide = true;
                assertTrue(b.noFlyTicks >= 100 && b.noFlyTicks < 160 && !b.isFlyingDrift && !r.m_8045_());
                // A glide keeps the x and z motion of 1 scaled to 0.8, sets y to -0.05, and sets
                // noFlyTicks to 100 to 159.
                v(b, 0.8, -0.05, 0.8);
                continue;
            }
            drift = true;
            assertTrue(b.isFlyingDrift && r.m_8045_());
            b.m_20334_(0, 0, 0);
            for (int i = 0; i < 200; i++) r.m_8037_();
            Vec3 m = b.m_20184_();
            // After 200 ticks a drift moves at 0.675 along the entity's yaw, and it then ends
            // within 40 to 79 more polls.
            assertEquals(0.675, m.m_82553_(), 1e-3);
            assertEquals(0, Mth.m_14177_((float) Math.toDegrees(Math.atan2(m.f_82481_, m.f_82479_)) - 90 - b.m_146908_()), 1e-3);
            int n = 1;
            while (r.m_8045_()) n++;
            assertTrue(n >= 40 && n < 80, "" + n);
        }
        // A navigation path blocks the flying goal from starting.
        b.m_21573_().m_26519_(9, 60, 9, 1);
        assertFalse(r.m_8036_());
    }

    @Test
    void animationControllerPicksByState() {
        DigimonEntity d = make("agumon", true, false);
        AnimationController<DigimonEntity> c = (AnimationController<DigimonEntity>) d.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("digi");
        String s = anim(c, d, false) + anim(c, d, true);
        d.m_21839_(true);
        s += anim(c, d, false);
        d.f_19798_ = true;
        s += anim(c, d, true);
        d.f_19798_ = false;
        d.m_6853_(false);
        s += anim(c, d, false);
        d.m_6710_(t.player);
        s += anim(c, d, false);
        d.f_19789_ = 2;
        s += anim(c, d, false);
        d.setEnemyInfo(1);
        s += anim(c, d, false) + anim(c, d, true);
        d.getStats().m_128359_("Form", "DIGITALENTITY");
        s += anim(c, d, false);
        // Expected sequence of animation states: grounded, sitting, in water, airborne, targeting,
        // falling, enemy set, and the DIGITALENTITY form.
        assertEquals("idle walking sitting swimming flying sitting flying battleidle flying idle ", s);
        for (String n : new String[] {"ranged", "recoil", "attack", "digivolveanim", "digivolvingfinish"}) assertTrue(c.tryTriggerAnimation(n));
        // m_7327_ on the player switches the controller to the attack animation, played once.
        d.m_7327_(t.player);
        assertEquals(RawAnimation.begin().then("attack", Animation.LoopType.PLAY_ONCE), c.getCurrentRawAnimation());
    }

    /**
     * Runs the controller for one frame with the given moving flag and returns the animation name
     * up to its first colon, with a trailing space.
     */
    static String anim(AnimationController<DigimonEntity> c, DigimonEntity d, boolean moving) {
        c.handleAnimationState(new AnimationState<>(d, 0, 0, 0, moving));
        String s = c.getCurrentRawAnimation().toString();
        return s.substring(0, s.indexOf(':')) + " ";
    }
}
