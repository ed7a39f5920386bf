/*
 * fromJson reads a reward object once into a list of item stacks and an experience amount, which
 * the getters then return unchanged.
 */
package mod.cyan.digimobs.quests;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Items and experience given when a quest is completed. Items are {"id", "count"} objects; a
 * missing count gives 1 and a missing reward gives nothing.
 */
public class QuestReward {
    private final List<ItemStack> items;
    private final int experience;

    private QuestReward(List<ItemStack> items, int experience) {
        this.items = items;
        this.experience = experience;
    }

    public static QuestReward fromJson(JsonObject json) {
        List<ItemStack> items = new ArrayList<>();
        // A null object yields no items and 0 experience.
        if (json == null) return new QuestReward(items, 0);
        if (json.has("items")) {
            for (JsonElement elem : json.getAsJsonArray("items")) {
                JsonObject item = elem.getAsJsonObject();
                // For example, {"items":[{"id":"minecraft:apple"}],"experience":5} gives one apple
                // stack of count 1 and 5 experience.
                int count = item.has("count") ? item.get("count").getAsInt() : 1;
                // "id" is required. It is parsed as a resource location and looked up in the item
                // registry.
                items.add(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(item.get("id").getAsString())), count));
            }
        }
        return new QuestReward(items, json.has("experience") ? json.get("experience").getAsInt() : 0);
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this reward.
     */
    public List<ItemStack> getItems() { return items; }
    public int getExperience() { return experience; }
}
