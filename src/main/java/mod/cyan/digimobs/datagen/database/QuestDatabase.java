/*
 * Loads quests lazily: the first getQuestById call parses the quest array, fills a map keyed by
 * quest id and caches it, and later calls only look up. read is also the JSON loader the other
 * databases use for their files under data/digimobs.
 */
package mod.cyan.digimobs.datagen.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import mod.cyan.digimobs.quests.QuestData;

/**
 * The quests shipped in data/digimobs/quests/quests.json, read on first use, after the reward
 * items are registered.
 */
public class QuestDatabase {

    private static Map<String, QuestData> quests;

    public static QuestData getQuestById(String id) {
        if (quests == null) {
            Map<String, QuestData> map = new HashMap<>();
            for (JsonElement elem : read("quests/quests.json").getAsJsonArray()) {
                JsonObject json = elem.getAsJsonObject();
                QuestData quest = QuestData.fromJson(json);
                // fromJson leaves next unset.
                if (json.has("next")) quest.next = json.get("next").getAsString();
                // A later quest with the same id replaces an earlier one.
                map.put(quest.id, quest);
            }
            // The map is published only once it is filled, so a parse failure leaves quests null
            // and the next call tries again.
            quests = map;
        }
        return quests.get(id);
    }

    /**
     * Parses a JSON file under data/digimobs/ on the classpath.
     */
    public static JsonElement read(String file) {
        try (Reader reader = new InputStreamReader(QuestDatabase.class.getResourceAsStream("/data/digimobs/" + file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            // Wrapping keeps read free of checked exceptions, so static initializers such as the
            // NPC spawn table can call it.
            throw new UncheckedIOException(e);
        }
    }
}
