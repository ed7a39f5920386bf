/*
 * Holds the resource key that refers to the mod's volcano biome in the biome registry.
 */
package mod.cyan.digimobs.init;

import mod.cyan.digimobs.Digimobs;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class ModBiomes {
    public static final ResourceKey<Biome> VOLCANO = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(Digimobs.MODID, "volcano"));
}
