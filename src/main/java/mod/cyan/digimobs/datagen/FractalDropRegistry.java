package mod.cyan.digimobs.datagen;

import mod.cyan.digimobs.block.fractal.FractalElements.FractalElement;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The item a faded fractal core drops, by element.
 */
public class FractalDropRegistry {

    /** Item names in FractalElement order. */
    private static final String[] DROPS = {"redberry", "aurabloom", "digiblossom", "orangebanana", "iceshroom",
            "titaniumshield", "digitrout", "acorn", "muscleyam", "shademace"};

    /**
     * Drops the element's item on the block at pos. A biome without an element drops nothing.
     */
    public static void dropLoot(Level level, BlockPos pos, FractalElement element) {
        if (element == null) return;
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("digimobs", DROPS[element.ordinal()])));
        level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, stack));
    }
}
