/*
 * Names the quest "bonddigimon" for the shared logic in Quests, which writes the quest's database
 * text and hands out the reward.
 */
package mod.cyan.digimobs.quests.old;

import mod.cyan.digimobs.init.ModItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * "bonddigimon" has one objective line and ends the chain. It rewards 8 MUSCLEYAM.
 */
public class BondDigimonQuest extends Quests {

    /**
     * Public and not final, so reassigning it renames the quest for every instance, in both
     * addQuest and completeQuest.
     */
    public static String questName = "bonddigimon";

    public BondDigimonQuest(Player pplayer) {
        super(pplayer);
    }

    public static String getQuestName() {
        return questName;
    }

    @Override
    public void addQuest() {
        addQuest(getQuestName(), 1);
    }

    @Override
    public void completeQuest() {
        completeQuest(getQuestName(), new ItemStack(ModItems.MUSCLEYAM.get(), 8));
    }
}
