package mod.cyan.digimobs.block.digifarm;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

/**
 * A player's DigiFarm: the unlocked areas and the active one. PLAINS is unlocked and active from
 * the start.
 */
public class DigiFarmData {
    private DigiFarmAreas activeArea = DigiFarmAreas.PLAINS;
    private final Map<DigiFarmAreas, DigiFarmAreaData> areas = new EnumMap<>(DigiFarmAreas.class);

    public DigiFarmData() {
        unlockArea(activeArea);
    }

    public DigiFarmAreas getActiveArea() { return activeArea; }
    public void setActiveArea(DigiFarmAreas area) { activeArea = area; }

    /**
     * Unlocking an area twice keeps its data.
     */
    public void unlockArea(DigiFarmAreas area) {
        areas.computeIfAbsent(area, a -> new DigiFarmAreaData());
    }

    /**
     * Null for an area that is not unlocked.
     */
    public DigiFarmAreaData getArea(DigiFarmAreas area) { return areas.get(area); }

    public Set<DigiFarmAreas> getUnlockedAreas() { return areas.keySet(); }
}
