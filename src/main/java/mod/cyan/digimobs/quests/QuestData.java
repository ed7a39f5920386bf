/*
 * Builds a quest definition from a Gson JsonObject: fromJson reads each key, substitutes defaults
 * for the optional ones and passes everything to the constructor, after which the getters expose
 * the stored values. Only id, title, reward and type are final; description, both lists and next
 * are public and any caller can reassign them.
 */
package mod.cyan.digimobs.quests;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class QuestData {
    public final String id;
    public final String title;
    public String description;
    public List<String> instructions;
    public List<String> objectives;
    /**
     * Neither the constructor nor fromJson sets next, so it stays null until something assigns it
     * directly.
     */
    public String next;
    public final QuestReward reward;
    private final boolean oneTime;
    private final boolean despawnNpc;
    private final long cooldown;

    public final String type;

    /**
     * Objectives come before instructions here; both are List<String>, so swapped arguments would
     * still compile, and fromJson passes them in this order.
     */
    public QuestData(String id, String title, String description, List<String> objectives,List<String> instructions,
                     QuestReward reward, boolean oneTime,
                     boolean despawnNpc, long cooldown, String type) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.objectives = objectives;
        this.instructions = instructions;
        this.reward = reward;
        this.oneTime = oneTime;
        this.despawnNpc = despawnNpc;
        this.cooldown = cooldown;
        this.type = type;
    }

    /**
     * Only "id", "title" and "reward" are read without a has() check; a missing "id" or "title"
     * makes get return null, so the getAsString call throws a NullPointerException.
     */
    public static QuestData fromJson(JsonObject json) {
        // Basic properties
        String id = json.get("id").getAsString();
        String title = json.get("title").getAsString();
        String description = json.has("description") ? json.get("description").getAsString() : "";

        // Objectives
        List<String> objectives = new ArrayList<>();
        // An absent array leaves the list empty rather than null; elements keep their JSON order,
        // so ["a","b"] becomes [a, b].
        if (json.has("objectives")) {
            for (JsonElement elem : json.getAsJsonArray("objectives")) {
                objectives.add(elem.getAsString());
            }
        }

        // Instructions
        List<String> instructions = new ArrayList<>();
        if (json.has("instructions")) {
            for (JsonElement elem : json.getAsJsonArray("instructions")) {
                instructions.add(elem.getAsString());
            }
        }

        // Reward
        QuestReward reward = QuestReward.fromJson(json.getAsJsonObject("reward"));


        // Optional properties
        boolean oneTime = json.has("oneTime") && json.get("oneTime").getAsBoolean();
        // The && short-circuits, so an absent key yields false without calling getAsBoolean on
        // get's null result; "cooldown" likewise falls back to 0.
        boolean despawnNpc = json.has("despawnNpc") && json.get("despawnNpc").getAsBoolean();
        long cooldown = json.has("cooldown") ? json.get("cooldown").getAsLong() : 0;

        // A quest without a "type" key is filed as "Misc".
        String type = json.has("type")?json.get("type").getAsString():"Misc";

        return new QuestData(
                id, title, description, objectives, instructions,reward, oneTime,despawnNpc, cooldown, type
        );
    }

    // Getters
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    /**
     * Getters return the stored list itself, so edits a caller makes to it change this object.
     */
    public List<String> getObjectives() { return objectives; }
    public List<String> getInstructions() { return instructions; }
    public QuestReward getReward() { return reward; }
    public boolean isOneTime() { return oneTime; }
    public boolean shouldDespawnNpc() { return despawnNpc; }
    public long getCooldown() { return cooldown; }
    public String getType() { return type; }
}
