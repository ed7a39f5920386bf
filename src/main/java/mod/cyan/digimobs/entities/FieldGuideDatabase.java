package mod.cyan.digimobs.entities;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Set;

import mod.cyan.digimobs.commands.RealizeCommand;
import mod.cyan.digimobs.datagen.database.QuestDatabase;

/**
 * The field guide shipped in data/digimobs/field_guide/digimon.json, one entry per species id.
 * It is read once, on first use, and its ids become the /realize suggestions.
 */
public class FieldGuideDatabase {

    private static JsonObject guide;

    public FieldGuideDatabase() {
        load();
    }

    /**
     * The entry for id, or null when the guide has none.
     */
    public static JsonObject getData(String id) {
        return load().getAsJsonObject(id);
    }

    public static Set<String> getIds() {
        return load().keySet();
    }

    private static JsonObject load() {
        if (guide == null) {
            guide = QuestDatabase.read("field_guide/digimon.json").getAsJsonObject();
            RealizeCommand.setDigimonIds(new ArrayList<>(guide.keySet()));
        }
        return guide;
    }
}
