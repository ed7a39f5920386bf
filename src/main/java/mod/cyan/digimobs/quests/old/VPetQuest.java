/*
 * Defines the "vpet" quest. addQuest sets up its compound with a title, a description and
 * objectives 1 and 2, then announces it and syncs. completeQuest moves it to the completed quests
 * and hands over one VPET. It then branches the chain by starting two quests in turn,
 * VPetColorQuest and TameDigimonQuest.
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

public class VPetQuest extends Quests{

	public static String questName = "vpet";
	


	public VPetQuest(Player pplayer) {
		super(pplayer);
	}
	
	public static String getQuestName() {
		return questName;
	}

	@Override
	public void addQuest() {

		final DigimobsPlayerData cap = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);

		// Matches questName, the key that getQuestName() returns below.
		setQuestName("vpet");
		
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
		
		addQuestObjectiveInstructions(2, cap.getActiveQuests().m_128469_(getQuestName()));
		
		// The message is built from the "Title" entry, so it has to follow addTitle.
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
		
		// No count is given, so the stack holds one item. With no room it is dropped.
		ItemStack vpet = new ItemStack(ModItems.VPET.get());
		if (!player.m_150109_().m_36054_(vpet)) player.m_36176_(vpet, false);
		
		// This sync covers the completion and the reward before either follow-up quest is added;
		// TameDigimonQuest.addQuest sends another one afterwards.
		PacketSyncPlayer.syncData(player, "digimobs-data");
		
		Quests quest  =new VPetColorQuest(player);
		quest.addQuest();
		
		// TameDigimonQuest is started second; its own completion later starts BondDigimonQuest.
		Quests quest3  =new TameDigimonQuest(player);
		quest3.addQuest();

	}
	
}
