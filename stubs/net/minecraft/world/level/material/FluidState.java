// Stand-in for Minecraft's FluidState: water or nothing.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
    private final boolean water;

    public FluidState(boolean water) {
        this.water = water;
    }

    public boolean m_76178_() {
        return !water;
    }

    /**
     * Matches any tag whose path is water, not by tag membership.
     */
    public boolean m_205070_(TagKey<Fluid> tag) {
        return water && tag.f_203868_().m_135815_().equals("water");
    }
}
