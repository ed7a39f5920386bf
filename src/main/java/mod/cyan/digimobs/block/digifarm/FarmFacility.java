package mod.cyan.digimobs.block.digifarm;

/**
 * Facilities that can be built in a DigiFarm area.
 */
public enum FarmFacility {
    FOOD, TRAINING, REST
}
