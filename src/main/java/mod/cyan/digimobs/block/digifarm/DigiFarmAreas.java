package mod.cyan.digimobs.block.digifarm;

/**
 * The areas a DigiFarm can have. PLAINS is the one every farm starts with.
 */
public enum DigiFarmAreas {
    PLAINS, FOREST, DESERT, SNOW;

    /**
     * Like valueOf, but unknown or empty text gives PLAINS.
     */
    public static DigiFarmAreas safeValueOf(String name) {
        for (DigiFarmAreas area : values()) {
            if (area.name().equals(name)) return area;
        }
        return PLAINS;
    }
}
