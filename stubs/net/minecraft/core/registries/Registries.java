// Stand-in for Minecraft's Registries: the keys of the registries the mod reads.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;

public final class Registries {
    public static final ResourceKey<Registry<Biome>> f_256952_ = ResourceKey.m_135788_("worldgen/biome");
    public static final ResourceKey<Registry<Structure>> f_256944_ = ResourceKey.m_135788_("worldgen/structure");
    public static final ResourceKey<Registry<PoiType>> f_256805_ = ResourceKey.m_135788_("point_of_interest_type");

    private Registries() {}
}
