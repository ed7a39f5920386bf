// Stand-in for Minecraft's Registry: keys to values, both ways.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Function<ResourceKey<T>, T> factory;
    private final Map<ResourceKey<T>, T> values = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Function<ResourceKey<T>, T> factory) {
        this.key = key;
        this.factory = factory;
    }

    /** Stand-in only: the value under a key, made on first use as a data pack would define it. */
    @SuppressWarnings("unchecked")
    public T getOrCreate(ResourceKey<T> valueKey) {
        return values.computeIfAbsent(valueKey, factory);
    }

    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
        return values.entrySet();
    }

    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> valueKey) {
        T value = values.get(valueKey);
        // A new Holder.Reference is built on each call, where Minecraft's registry returns the
        // single reference it stores for that key.
        return value == null ? Optional.empty() : Optional.of(new Holder.Reference<>(valueKey, value));
    }

    public Optional<ResourceKey<T>> m_7854_(T value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst();
    }

    public ResourceLocation m_7981_(T value) {
        return m_7854_(value).map(ResourceKey::m_135782_).orElse(null);
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }
}
