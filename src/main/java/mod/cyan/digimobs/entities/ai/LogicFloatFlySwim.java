package mod.cyan.digimobs.entities.ai;

import mod.cyan.digimobs.entities.DigimonEntity;

/**
 * Float, fly and swim logic of a digimon, with one controller per medium; each holds the digimon
 * it belongs to.
 */
public class LogicFloatFlySwim {
    protected final DigimonEntity digi;

    public LogicFloatFlySwim(DigimonEntity digi) {
        this.digi = digi;
    }

    public static class WalkController extends LogicFloatFlySwim {
        public WalkController(DigimonEntity digi) {
            super(digi);
        }
    }

    public static class FlyController extends LogicFloatFlySwim {
        public FlyController(DigimonEntity digi) {
            super(digi);
        }
    }

    public static class SwimController extends LogicFloatFlySwim {
        public SwimController(DigimonEntity digi) {
            super(digi);
        }
    }
}
