/*
 * Defines "adventurebegins", the quest that opens the chain. addQuest sets up its compound with a
 * title, a description and one objective, then announces it and syncs. completeQuest moves it from
 * the active to the completed quests, gives no item, and starts VPetQuest for the same player.
 */
package mod.cyan.digimobs.quests.old;

import mod.cyan.digimobs.network.PacketSyncPlayer;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;
import mod.cyan.digimobs.util.CommandChatHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class StartingQuest extends Quests{

	public static String questName = "adventurebegins";
	
	public StartingQuest(Player pplayer) {
		super(pplayer);
	}
	
	public static String getQuestName() {
		return questName;
	}

	@Override
	public void addQuest() {

		final DigimobsPlayerData cap = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);

		// Matches questName, which getQuestName() returns for every key lookup below.
		setQuestName("adventurebegins");
		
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
		
		// The "Title" entry is read only after addTitle has been given the compound.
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
		
		// This sync comes before VPetQuest.addQuest, which syncs again after adding its own quest,
		// so one completion sends two updates.
		PacketSyncPlayer.syncData(player, "digimobs-data");
		
		// Start Next Quest
		
		Quests quest = new VPetQuest(player);
		quest.addQuest();
	}
	
}
