package mod.cyan.digimobs.quests.old;

import mod.cyan.digimobs.init.ModItems;
import mod.cyan.digimobs.network.PacketSyncPlayer;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;
import mod.cyan.digimobs.util.CommandChatHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * "vpetcolor" has one objective line. It rewards 8 SUPERCARROT; nothing follows it.
 */
public class VPetColorQuest extends Quests {

    public static String questName = "vpetcolor";

    public VPetColorQuest(Player pplayer) {
        super(pplayer);
    }

    public static String getQuestName() {
        return questName;
    }

    @Override
    public void addQuest() {

        final DigimobsPlayerData cap = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);

        setQuestName("vpetcolor");

        // Generate QuestName
        cap.getActiveQuests().m_128365_(getQuestName(), new CompoundTag());

        // Set Title
        addTitle(cap.getActiveQuests().m_128469_(getQuestName()));

        //Set Description
        addQuestDescription(cap.getActiveQuests().m_128469_(getQuestName()));

        //Add Objectives
        addQuestObjectiveInstructions(1, cap.getActiveQuests().m_128469_(getQuestName()));

        CommandChatHandler.sendChat(player, "§9Quest Accepted: §l§6" + cap.getActiveQuests().m_128469_(getQuestName()).m_128461_("Title"));

        PacketSyncPlayer.syncData(player, "digimobs-data");
    }

    @Override
    public void completeQuest() {

        final DigimobsPlayerData cap = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);

        // Add Quest to Completed List
        cap.getCompletedQuests().m_128359_(getQuestName(), "complete");

        // Remove from Active Quests
        cap.getActiveQuests().m_128473_(getQuestName());

        CommandChatHandler.sendChat(player, "§9Quest Complete!");

        player.m_150109_().m_36054_(new ItemStack(ModItems.SUPERCARROT.get(), 8));

        PacketSyncPlayer.syncData(player, "digimobs-data");
    }
}
