/*
 * Tests quest definitions loaded by QuestDatabase, the quest complete and reset commands, and the
 * older hand-written quest classes, all against one player's DigimobsPlayerData. quests prints
 * active and completed quest keys as two bracketed lists, so each step's whole state is checked as
 * one string. fill writes the given stack, through m_41777_, into slots 0 to 35, which lets tests
 * force rewards out of the inventory. dropped sums the stack sizes of every matching item entity
 * in the level.
 */
package mod.cyan.digimobs.quests;

import static org.junit.jupiter.api.Assertions.*;

import mod.cyan.digimobs.TestServer;
import mod.cyan.digimobs.datagen.database.QuestDatabase;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.init.ModItems;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;
import mod.cyan.digimobs.quests.old.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class QuestsTest {
    final TestServer t = new TestServer();
    final ServerPlayer p = t.player;
    final DigimobsPlayerData d = PlayerDataHandler.getInstance().getPlayerData(p).getData(DigimobsPlayerData.class);

    int count(Item item) {
        return p.m_150109_().m_18947_(item);
    }

    void fill(ItemStack stack) {
        for (int i = 0; i < 36; i++) p.m_150109_().m_6836_(i, stack.m_41777_());
    }

    int dropped(Item item) {
        return t.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == item)
                .mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum();
    }

    String quests() {
        return d.getActiveQuests().m_128431_() + " " + d.getCompletedQuests().m_128431_();
    }

    @Test
    void shippedQuestsLoadWithFromJsonDefaults() {
        // vpetcolor relies on defaults: no next quest, no instructions, not one-time, NPC kept,
        // zero cooldown.
        QuestData q = QuestDatabase.getQuestById("vpetcolor");
        assertEquals("A Splash of Colour", q.getTitle());
        assertEquals("Misc", q.getType());
        assertNull(q.next);
        assertTrue(q.getInstructions().isEmpty() && !q.isOneTime() && !q.shouldDespawnNpc() && q.getCooldown() == 0);
        assertEquals(10, q.getReward().getExperience());
        ItemStack carrots = q.getReward().getItems().get(0);
        assertEquals(8, carrots.m_41613_());
        assertSame(ModItems.SUPERCARROT.get(), carrots.m_41720_());
        assertEquals("tamedigimon", QuestDatabase.getQuestById("vpet").next);
        assertEquals(1, QuestDatabase.getQuestById("vpet").getReward().getItems().get(0).m_41613_());
        assertTrue(QuestDatabase.getQuestById("adventurebegins").getReward().getItems().isEmpty());
        // An unknown id gives null rather than throwing.
        assertNull(QuestDatabase.getQuestById("nope"));
    }

    @Test
    void questCommandCompletesActiveQuestAndStartsNext() {
        // Starting vpet grows the sent list to 3; an unknown id and a repeat start add nothing.
        d.startQuest(p, "vpet");
        d.startQuest(p, "nope");
        assertEquals(3, p.f_8906_.sent.size());
        d.startQuest(p, "vpet");
        assertEquals(3, p.f_8906_.sent.size());
        // Completing a quest that is not active still returns 1 but changes no quest state.
        assertEquals(1, t.run(p, "/digimobs quest complete vpetcolor"));
        assertEquals("[vpet] []", quests());
        // With every slot full, completing vpet drops its VPET reward, leaves f_36079_ at 20,
        // raises the sent count to 9 and starts tamedigimon.
        fill(new ItemStack(Items.f_42499_, 64));
        t.run(p, "/digimobs quest complete vpet");
        assertEquals("Quest 'vpet' marked as completed.", t.lastMessage(p));
        assertEquals("[tamedigimon] [vpet]", quests());
        assertEquals(20, p.f_36079_);
        assertEquals(9, p.f_8906_.sent.size());
        assertEquals(1, dropped(ModItems.VPET.get()));
        // A completed quest cannot be started again.
        d.startQuest(p, "vpet");
        assertEquals("[tamedigimon] [vpet]", quests());
        t.run(p, "/digimobs quest complete nope");
        assertEquals("\u00a7cQuest 'nope' was not found.", t.lastMessage(p));
        // Emptying slot 0 lets the BOTAEGG reward go into the inventory instead of the world.
        p.m_150109_().m_6836_(0, ItemStack.f_41583_);
        t.run(p, "/digimobs quest complete tamedigimon");
        assertEquals(1, count(ModItems.BOTAEGG.get()));
        assertEquals("[bonddigimon] [vpet, tamedigimon]", quests());
        // reset takes one quest off the completed list; reset_all empties both lists.
        t.run(p, "/digimobs quest reset vpet");
        assertEquals("[bonddigimon] [tamedigimon]", quests());
        t.run(p, "/digimobs quest reset_all");
        assertEquals("[] []", quests());

        d.startQuest(p, "vpetcolor");
        // 60 carrots plus the 8 rewarded: the slot fills to 64 and the other 4 are dropped,
        // because the remaining 35 slots are still full.
        p.m_150109_().m_6836_(0, new ItemStack(ModItems.SUPERCARROT.get(), 60));
        t.run(p, "/digimobs quest complete vpetcolor");
        assertEquals(64, count(ModItems.SUPERCARROT.get()));
        assertEquals(4, dropped(ModItems.SUPERCARROT.get()));
    }

    @Test
    void olderChainRunsFromStartingQuestToBond() {
        // StartingQuest writes Title, Description and Objective1 into its active quest tag.
        new StartingQuest(p).addQuest();
        CompoundTag start = d.getActiveQuests().m_128469_("adventurebegins");
        assertEquals("An Adventure Begins", start.m_128461_("Title"));
        assertFalse(start.m_128461_("Description").isEmpty() || start.m_128461_("Objective1").isEmpty());
        // Completing it starts vpet with an Objective2 entry.
        new StartingQuest(p).completeQuest();
        assertEquals("[vpet] [adventurebegins]", quests());
        assertTrue(d.getActiveQuests().m_128469_("vpet").m_128441_("Objective2"));
        fill(new ItemStack(Items.f_42499_, 64));
        // With the inventory full, VPetQuest drops its VPET and starts both vpetcolor and
        // tamedigimon.
        new VPetQuest(p).completeQuest();
        assertEquals(1, dropped(ModItems.VPET.get()));
        assertEquals("[vpetcolor, tamedigimon] [adventurebegins, vpet]", quests());
        assertTrue(d.getActiveQuests().m_128469_("tamedigimon").m_128441_("Objective3"));

        t.run(p, "/realize agumon 0.5 64 4");
        DigimonEntity digi = (DigimonEntity) t.level.getAllEntities().stream().filter(e -> e instanceof DigimonEntity).findFirst().get();
        // joinTeam completes tamedigimon and starts bonddigimon; its BOTAEGG is dropped because
        // the inventory is full, and clearing the inventory afterwards lets the later MUSCLEYAM
        // reward land in it.
        digi.joinTeam(p);
        assertEquals(1, dropped(ModItems.BOTAEGG.get()));
        fill(ItemStack.f_41583_);
        assertEquals("[vpetcolor, bonddigimon] [adventurebegins, vpet, tamedigimon]", quests());
        // With evolveToRookie removed, removeTamedPenalties leaves bonddigimon active; with the
        // key set to false, it completes the quest and gives 8 MUSCLEYAM.
        digi.getEvolutions().m_128473_("evolveToRookie");
        digi.removeTamedPenalties();
        assertTrue(d.hasActiveQuest("bonddigimon"));
        digi.getEvolutions().m_128379_("evolveToRookie", false);
        digi.removeTamedPenalties();
        assertEquals(8, count(ModItems.MUSCLEYAM.get()));
        assertEquals("[vpetcolor] [adventurebegins, vpet, tamedigimon, bonddigimon]", quests());
        // A second joinTeam gives no further egg, so world and inventory together hold one
        // BOTAEGG.
        digi.joinTeam(p);
        assertEquals(1, dropped(ModItems.BOTAEGG.get()) + count(ModItems.BOTAEGG.get()));

        // vpetcolor's completion gives the 8 SUPERCARROT, and FeedDigimonQuest, added then
        // completed, gives 32 MEATSMALL.
        new VPetColorQuest(p).completeQuest();
        new FeedDigimonQuest(p).addQuest();
        new FeedDigimonQuest(p).completeQuest();
        assertEquals(8, count(ModItems.SUPERCARROT.get()));
        assertEquals(32, count(ModItems.MEATSMALL.get()));
        assertEquals("[] [adventurebegins, vpet, tamedigimon, bonddigimon, vpetcolor, feeddigimon]", quests());
    }
}
