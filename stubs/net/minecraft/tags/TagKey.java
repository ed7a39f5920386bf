// Stand-in for Minecraft's TagKey. Members are read, as a data pack gives them, from
// data/<namespace>/tags/<registry>/<path>.json on the class path.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class TagKey<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;
    private Set<ResourceLocation> members;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public ResourceLocation f_203868_() {
        return location;
    }

    public boolean contains(ResourceLocation id) {
        if (members == null) {
            members = new HashSet<>();
            String file = "/data/" + location.m_135827_() + "/tags/" + registry.m_135782_().m_135815_() + "/" + location.m_135815_() + ".json";
            try (InputStream in = TagKey.class.getResourceAsStream(file)) {
                if (in != null) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // Each value is read as a plain id here, so a #tag reference is not expanded
                    // and an object entry throws, while Minecraft expands both and merges the
                    // files of every data pack.
                    for (JsonElement e : json.getAsJsonArray("values")) members.add(new ResourceLocation(e.getAsString()));
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return members.contains(id);
    }
}
