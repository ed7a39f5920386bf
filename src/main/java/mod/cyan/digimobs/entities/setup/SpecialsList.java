/*
 * Defines the special moves as enum constants, each holding an element, an energy cost and a base
 * power that callers read through the getters. The StringRepresentable name turns each constant
 * into a display name.
 */
package mod.cyan.digimobs.entities.setup;

import java.util.Arrays;
import java.util.stream.Collectors;

import mod.cyan.digimobs.entities.setup.helpers.AEF;

import net.minecraft.util.StringRepresentable;

public class SpecialsList {

    /**
     * Special moves, named in the guide in lower case. Tier n deals n times the power, with a
     * multiplier of n.
     */
    public enum SpecialTypes implements StringRepresentable {
        /**
         * The arguments are element, energy cost and base power, in that order. For example,
         * FIRE_BALL costs 10 and has power 20, so DInt3 gives it 60.
         */
        TACKLE(AEF.AefTypes.NEUTRAL, 5, 10),
        FIRE_BALL(AEF.AefTypes.FIRE, 10, 20),
        WATER_SHOT(AEF.AefTypes.WATER, 10, 20),
        ICE_SHARD(AEF.AefTypes.ICE, 10, 20),
        WIND_CUTTER(AEF.AefTypes.WIND, 10, 20),
        THUNDER_BOLT(AEF.AefTypes.THUNDER, 10, 20),
        ROCK_THROW(AEF.AefTypes.EARTH, 10, 20),
        STEEL_FANG(AEF.AefTypes.STEEL, 10, 20),
        LEAF_BLADE(AEF.AefTypes.WOOD, 10, 20),
        HOLY_LIGHT(AEF.AefTypes.LIGHT, 15, 25),
        DARK_CLAW(AEF.AefTypes.DARKNESS, 15, 25);

        private final AEF.AefTypes element;
        private final int cost;
        private final int power;

        SpecialTypes(AEF.AefTypes element, int cost, int power) {
            this.element = element;
            this.cost = cost;
            this.power = power;
        }

        public AEF.AefTypes getElement() {
            return element;
        }

        public int getEGCost() {
            return cost;
        }

        public int DInt() {
            return power;
        }

        /**
         * HOLY_LIGHT has power 25, so this gives 50.
         */
        public int DInt2() {
            return power * 2;
        }

        public int DInt3() {
            return power * 3;
        }

        /**
         * The three multipliers are fixed per tier and are the same for every constant.
         */
        public int DIntM() {
            return 1;
        }

        public int DInt2M() {
            return 2;
        }

        public int DInt3M() {
            return 3;
        }

        /**
         * The display name, e.g. FIRE_BALL gives "Fire Ball".
         */
        @Override
        public String m_7912_() {
            // Each underscore-separated word keeps its first letter, already upper case from the
            // constant name, and lowers the rest. For example, DARK_CLAW becomes "Dark Claw".
            return Arrays.stream(name().split("_")).map(w -> w.charAt(0) + w.substring(1).toLowerCase()).collect(Collectors.joining(" "));
        }
    }
}
