// Stand-in for Forge's ForgeRegistries: the registries the mod adds to and reads from.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = create();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create();

    static {
        // The registry starts with only these two items, unlike the game, where every vanilla item
        // is registered before any mod reads it.
        ITEMS.register(new ResourceLocation("air"), Items.f_41852_);
        ITEMS.register(new ResourceLocation("bone_meal"), Items.f_42499_);
    }

    private ForgeRegistries() {}

    private static <T> IForgeRegistry<T> create() {
        Map<ResourceLocation, T> values = new LinkedHashMap<>();
        return new IForgeRegistry<>() {
            public ResourceLocation getKey(T value) {
                for (Map.Entry<ResourceLocation, T> e : values.entrySet()) if (e.getValue() == value) return e.getKey();
                return null;
            }

            public T getValue(ResourceLocation key) {
                // An unknown key gives null in this stub, whereas Forge's item registry gives its
                // default value, air.
                return values.get(key);
            }

            public boolean containsKey(ResourceLocation key) {
                return values.containsKey(key);
            }

            public Collection<T> getValues() {
                return values.values();
            }

            public void register(ResourceLocation key, T value) {
                if (values.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key);
                values.put(key, value);
            }
        };
    }
}
