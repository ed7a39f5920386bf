package mod.cyan.digimobs.quests.old;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * "bonemeal", the quest that NPC quest givers offer. It has one objective line and rewards 8
 * bone meal.
 */
public class Bonemeal extends Quests {

    public static String questName = "bonemeal";

    public Bonemeal(Player pplayer) {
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
        completeQuest(getQuestName(), new ItemStack(Items.f_42499_, 8));
    }
}
