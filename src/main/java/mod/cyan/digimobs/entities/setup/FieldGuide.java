package mod.cyan.digimobs.entities.setup;

import java.util.List;

public class FieldGuide {

    /**
     * One constant per species in the shipped field guide. toString gives the lower-case id, the
     * key used in the evolutions tag.
     */
    public enum DigimonTypes {
        AGUMON, BOTAMON, KOROMON, BIYOMON, GOMAMON, TOYAGUMON, HAGURUMON, TENTOMON, FLORAMON, PALMON, GABUMON,
        BEARMON, ARMADILLOMON, CANDLEMON, CORONAMON, BLACKAGUMON, SOLARMON, PENGUINMON, DRACUMON, MUSHROOMON,
        RYUDAMON, GREYMON, BIRDRAMON, SANGLOUPMON, NANIMON, BOMBERNANIMON, NINJAMON, VEGIEMON, REDVEGIEMON,
        SUNFLOWMON, WOODMON, CHAMBLEMON, GINRYUMON, BOTAEGG, MEICOOYUKIMIBOTAEGG, DREGG, NSPEGG, WGEGG, JTEGG,
        DSEGG, MEEGG, VBEGG, NSEGG;

        /**
         * Species that swim instead of walking.
         */
        public static final List<String> watermobs = List.of("gomamon");

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }
}
