package mod.cyan.digimobs.quests.old;

import mod.cyan.digimobs.datagen.database.QuestDatabase;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.network.PacketSyncPlayer;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;
import mod.cyan.digimobs.util.CommandChatHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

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

    /**
     * Adds the named quest with its title, description and objective lines 1 to objectives, as
     * the quests of the chain do, then tells and syncs the player.
     */
    protected void addQuest(String name, int objectives) {
        final DigimobsPlayerData cap = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);
        setQuestName(name);
        CompoundTag quest = new CompoundTag();
        cap.getActiveQuests().m_128365_(name, quest);
        addTitle(quest);
        addQuestDescription(quest);
        for (int i = 1; i <= objectives; i++) addQuestObjectiveInstructions(i, quest);
        CommandChatHandler.sendChat(player, "§9Quest Accepted: §l§6" + quest.m_128461_("Title"));
        PacketSyncPlayer.syncData(player, "digimobs-data");
    }

    /**
     * Moves the named quest to the completed list, gives the reward and syncs the player.
     */
    protected void completeQuest(String name, ItemStack reward) {
        final DigimobsPlayerData cap = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);
        cap.getCompletedQuests().m_128359_(name, "complete");
        cap.getActiveQuests().m_128473_(name);
        CommandChatHandler.sendChat(player, "§9Quest Complete!");
        if (!player.m_150109_().m_36054_(reward)) player.m_36176_(reward, false);
        PacketSyncPlayer.syncData(player, "digimobs-data");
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
