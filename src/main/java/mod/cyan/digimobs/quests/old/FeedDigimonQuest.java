/*
 * Defines the "feeddigimon" quest for one player. addQuest creates the quest's CompoundTag under
 * the active quests, passes it to addTitle, addQuestDescription and addQuestObjectiveInstructions,
 * announces the quest and syncs. completeQuest records the name as complete, drops it from the
 * active quests, gives 32 MEATSMALL and syncs. Each method fetches DigimobsPlayerData afresh from
 * PlayerDataHandler instead of keeping it in a field.
 */
package mod.cyan.digimobs.quests.old;

import mod.cyan.digimobs.init.ModItems;
import mod.cyan.digimobs.network.PacketSyncPlayer;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;
import mod.cyan.digimobs.util.CommandChatHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FeedDigimonQuest extends Quests{

	public static String questName = "feeddigimon";
	

	public FeedDigimonQuest(Player pplayer) {
		super(pplayer);
	}
	
	public static String getQuestName() {
		return questName;
	}

	@Override
	public void addQuest() {

		final DigimobsPlayerData cap = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);

		// Same string as questName, so getQuestName() below returns exactly the key passed here.
		setQuestName("feeddigimon");
		
		// Generate QuestName
		cap.getActiveQuests().m_128365_(
				getQuestName(), 
				new CompoundTag());
		
		// Set Title
		addTitle(cap.getActiveQuests().m_128469_(getQuestName()));
		
		//Set Description
		addQuestDescription(cap.getActiveQuests().m_128469_(getQuestName()));
		
		//Add Objectives
		addQuestObjectiveInstructions(1, cap.getActiveQuests().m_128469_(getQuestName()));
		
		// The message reads the "Title" entry of the quest's compound, so addTitle has to run
		// before it.
		CommandChatHandler.sendChat(player, "§9Quest Accepted: §l§6" + cap.getActiveQuests().m_128469_(getQuestName()).m_128461_("Title"));
		
		PacketSyncPlayer.syncData(player, "digimobs-data");

	}

	@Override
	public void completeQuest() {

		final DigimobsPlayerData cap = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);

		// Add Quest to Completed List
		cap.getCompletedQuests().m_128359_(
				getQuestName(), 
				"complete");
		
		// Remove from Active Quests
		cap.getActiveQuests().m_128473_(getQuestName());
		
		CommandChatHandler.sendChat(player, "§9Quest Complete!");
		
		// A single stack of 32, built anew on each completion.
		ItemStack meat = new ItemStack(ModItems.MEATSMALL.get(), 32);
		if (!player.m_150109_().m_36054_(meat)) player.m_36176_(meat, false);
		
		// Syncing last sends one update that carries both quest-list changes.
		PacketSyncPlayer.syncData(player, "digimobs-data");
	}
	
}
