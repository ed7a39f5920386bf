/*
 * Defines the "tamedigimon" quest. addQuest sets up its compound with a title, a description and
 * objectives 1 to 3, then announces it and syncs. completeQuest moves it to the completed quests,
 * gives one egg picked from digieggs, syncs, and starts BondDigimonQuest. digieggs is static, so
 * every instance shares the same list.
 */
package mod.cyan.digimobs.quests.old;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mod.cyan.digimobs.init.ModItems;
import mod.cyan.digimobs.network.PacketSyncPlayer;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;
import mod.cyan.digimobs.util.CommandChatHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class TameDigimonQuest extends Quests{

	public static String questName = "tamedigimon";
	/**
	 * Arrays.asList gives a fixed-size list: Collections.shuffle can reorder it, but adding an egg
	 * would throw. ModItems.BOTAEGG.get() runs once, when this class is first initialized.
	 */
	public static List<Item> digieggs = Arrays.asList(new Item[] {
		ModItems.BOTAEGG.get()
	});	

	public TameDigimonQuest(Player pplayer) {
		super(pplayer);
	}
	
	public static String getQuestName() {
		return questName;
	}

	@Override
	public void addQuest() {

		final DigimobsPlayerData cap = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);

		setQuestName("tamedigimon");
		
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
		addQuestObjectiveInstructions(3, cap.getActiveQuests().m_128469_(getQuestName()));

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
		
		// Shuffling reorders the shared static list in place. With its single entry, get(0) below
		// always yields BOTAEGG, and the stack holds one egg because no count is given.
		Collections.shuffle(digieggs);
		
		ItemStack egg = new ItemStack(digieggs.get(0));
		if (!player.m_150109_().m_36054_(egg)) player.m_36176_(egg, false);
		
		PacketSyncPlayer.syncData(player, "digimobs-data");
		
		// BondDigimonQuest is added only after this quest's own sync, so its addQuest sends a
		// second update.
		Quests quest  =new BondDigimonQuest(player);
		quest.addQuest();
	}
	
}
