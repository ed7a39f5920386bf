/*
 * Builds a map from structure id text to NPC spawn data once, when the class is first used. It
 * reads the structures file through the shared JSON reader, where each key maps to an object with
 * a digimon array. Lookups turn the structure location into text, so keys must be written in full
 * namespace:path form.
 */
package mod.cyan.digimobs.datagen.database;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mod.cyan.digimobs.entities.npc.NPCSpawnData;

import net.minecraft.resources.ResourceLocation;

/**
 * NPC digimon per structure id, from data/digimobs/npc_spawns/structures.json.
 */
public class NPCSpawnDatabase {

    private static final Map<String, NPCSpawnData> SPAWNS = new HashMap<>();

    static {
        for (Map.Entry<String, JsonElement> entry : QuestDatabase.read("npc_spawns/structures.json").getAsJsonObject().entrySet()) {
            List<NPCSpawnData.DigimonSpawnEntry> digimon = new ArrayList<>();
            // Each array element becomes one spawn entry, kept in file order.
            for (JsonElement elem : entry.getValue().getAsJsonObject().getAsJsonArray("digimon")) {
                digimon.add(NPCSpawnData.DigimonSpawnEntry.fromJson(elem.getAsJsonObject()));
            }
            SPAWNS.put(entry.getKey(), new NPCSpawnData(digimon));
        }
    }

    /**
     * Null when the structure has no NPC spawns.
     */
    public static NPCSpawnData getSpawnsForStructure(ResourceLocation structure) {
        return SPAWNS.get(structure.toString());
    }
}
