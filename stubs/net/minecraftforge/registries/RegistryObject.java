// Stand-in for Forge's RegistryObject: a registered value looked up by name when asked for.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final Supplier<T> lookup;

    public RegistryObject(ResourceLocation name, Supplier<T> lookup) {
        this.name = name;
        this.lookup = lookup;
    }

    @Override
    public T get() {
        T value = lookup.get();
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    public ResourceLocation getId() {
        return name;
    }
}
