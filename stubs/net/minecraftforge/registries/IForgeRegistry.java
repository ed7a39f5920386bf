// Stand-in for Forge's IForgeRegistry: names to values, both ways.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    ResourceLocation getKey(T value);

    T getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    Collection<T> getValues();

    void register(ResourceLocation key, T value);
}
