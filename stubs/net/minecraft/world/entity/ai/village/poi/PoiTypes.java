// Stand-in for Minecraft's PoiTypes: the village meeting point.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class PoiTypes {
    public static final ResourceKey<PoiType> f_218060_ = ResourceKey.m_135785_(Registries.f_256805_, new ResourceLocation("meeting"));

    private PoiTypes() {}
}
