// Stand-in for Forge's DeferredRegister: collects suppliers and registers them when the mod bus
// fires RegisterEvent for its registry.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private final Collection<RegistryObject<T>> objects = new ArrayList<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation key = new ResourceLocation(modid, name);
        // A repeated name replaces the earlier supplier here, while Forge throws
        // IllegalArgumentException for a duplicate name.
        entries.put(key, supplier);
        RegistryObject<I> object = new RegistryObject<>(key, () -> (I) registry.getValue(key));
        objects.add((RegistryObject<T>) object);
        return object;
    }

    public Collection<RegistryObject<T>> getEntries() {
        // Returns the live list itself, while Forge hands out an unmodifiable view.
        return objects;
    }

    public void register(IEventBus bus) {
        bus.register(this);
    }

    @SubscribeEvent
    public void onRegister(RegisterEvent event) {
        if (event.getForgeRegistry() != registry) return;
        entries.forEach((key, supplier) -> registry.register(key, supplier.get()));
    }
}
