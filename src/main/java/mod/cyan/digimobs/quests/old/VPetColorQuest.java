/*
 * Plugs "vpetcolor" into Quests, whose add and complete steps write the database text, move the
 * quest to the completed list and give the reward.
 */
package mod.cyan.digimobs.quests.old;

import mod.cyan.digimobs.init.ModItems;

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
        addQuest(getQuestName(), 1);
    }

    @Override
    public void completeQuest() {
        // If the inventory cannot take the stack, it is dropped at the player instead.
        completeQuest(getQuestName(), new ItemStack(ModItems.SUPERCARROT.get(), 8));
    }
}
