/*
 * Holds the weighted list of digimon species an NPC may spawn with, each entry built from one JSON
 * object by fromJson.
 */
package mod.cyan.digimobs.entities.npc;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;

public class NPCSpawnData {
    public final List<DigimonSpawnEntry> digimon;

    public NPCSpawnData(List<DigimonSpawnEntry> digimon) {
        this.digimon = digimon;
    }

    public static class DigimonSpawnEntry {
        public final ResourceLocation id;
        public final int weight;

        public DigimonSpawnEntry(ResourceLocation id, int weight) {
            this.id = id;
            this.weight = weight;
        }

        /**
         * The "id" string is required and names the species; "weight" is optional and defaults to
         * 1 when absent.
         */
        public static DigimonSpawnEntry fromJson(JsonObject json) {
            ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(json, "id"));
            int weight = GsonHelper.m_13824_(json, "weight", 1);
            return new DigimonSpawnEntry(id, weight);
        }
    }
}
