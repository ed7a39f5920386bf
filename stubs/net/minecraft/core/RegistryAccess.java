// Stand-in for Minecraft's RegistryAccess: the world's data-driven registries.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    /** Stand-in only: adds a registry whose values are made from their keys on first use. */
    public <T> void add(ResourceKey<? extends Registry<T>> key, Function<ResourceKey<T>, T> factory) {
        registries.put(key, new Registry<>(key, factory));
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<T> registry = (Registry<T>) registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return registry;
    }
}
