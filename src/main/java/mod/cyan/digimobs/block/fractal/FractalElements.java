package mod.cyan.digimobs.block.fractal;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * Each element has a biome tag, digimobs:fractal/<element>, naming the biomes of that element.
 */
public class FractalElements {

    public enum FractalElement {
        FIRE, LIGHT, WIND, THUNDER, ICE, STEEL, WATER, WOOD, EARTH, DARKNESS;

        public final TagKey<Biome> tag = TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("digimobs", "fractal/" + name().toLowerCase(Locale.ROOT)));
    }

    public static final TagKey<Biome> FIRE = FractalElement.FIRE.tag, LIGHT = FractalElement.LIGHT.tag,
            WIND = FractalElement.WIND.tag, THUNDER = FractalElement.THUNDER.tag, ICE = FractalElement.ICE.tag,
            STEEL = FractalElement.STEEL.tag, WATER = FractalElement.WATER.tag, WOOD = FractalElement.WOOD.tag,
            EARTH = FractalElement.EARTH.tag, DARKNESS = FractalElement.DARKNESS.tag;

    /**
     * The first element, in the order above, whose tag holds the biome at pos, or null when none does.
     */
    public static FractalElement getElementForBiome(Level level, BlockPos pos) {
        Holder<Biome> biome = level.m_204166_(pos);
        for (FractalElement element : FractalElement.values()) {
            if (biome.m_203656_(element.tag)) return element;
        }
        return null;
    }
}
