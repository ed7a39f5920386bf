// Stand-in for Forge's ForgeMod: the water fluid type.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeMod {
    private static final FluidType WATER = new FluidType();
    /**
     * Always supplies this one bare FluidType, with no registry lookup.
     */
    public static final RegistryObject<FluidType> WATER_TYPE = new RegistryObject<>(new ResourceLocation("water"), () -> WATER);

    private ForgeMod() {}
}
