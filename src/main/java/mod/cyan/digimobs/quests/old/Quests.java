package mod.cyan.digimobs.quests.old;

import mod.cyan.digimobs.datagen.database.QuestDatabase;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Base of the older quests. The quest name doubles as the quest id in QuestDatabase, which
 * holds the title, description and objective lines written into the quest tag.
 */
public abstract class Quests {

    protected Player player;
    private String questName;

    public Quests(Player pplayer) {
        player = pplayer;
    }

    public abstract void addQuest();

    public abstract void completeQuest();

    public void setQuestName(String name) {
        questName = name;
    }

    public void addTitle(CompoundTag quest) {
        quest.m_128359_("Title", QuestDatabase.getQuestById(questName).title);
    }

    public void addQuestDescription(CompoundTag quest) {
        quest.m_128359_("Description", QuestDatabase.getQuestById(questName).description);
    }

    /**
     * Writes objective line i (from 1) as "Objective<i>".
     */
    public void addQuestObjectiveInstructions(int i, CompoundTag quest) {
        quest.m_128359_("Objective" + i, QuestDatabase.getQuestById(questName).objectives.get(i - 1));
    }

    public static boolean isQuestActive(Player player, String name) {
        return PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class).getActiveQuests().m_128441_(name);
    }

    /**
     * Gives the NPC the description of the quest it offers as its "Dialogue".
     */
    public void addDialogues(DigimonEntity npc) {
        npc.getNPC().m_128359_("Dialogue", QuestDatabase.getQuestById(npc.getNPC().m_128461_("Quest")).description);
    }
}
