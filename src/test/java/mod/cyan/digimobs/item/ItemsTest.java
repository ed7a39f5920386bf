/*
 * Exercises the mod's handheld items against a TestServer world and a client-side ClientLevel,
 * LocalPlayer and Minecraft instance that each test instance builds for itself. Server-side checks
 * go through t.player and its DigimobsPlayerData. Client-side checks first set mc.f_91074_ to
 * local, then read the opened screen from mc.f_91080_. The helpers put a fresh item in the main
 * hand and invoke it, spawn a digimon with the realize command and take the newest entity, and
 * return the first tooltip line. reset runs after every test, so a screen or client player from
 * one test does not carry into the next.
 */
package mod.cyan.digimobs.item;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mod.cyan.digimobs.TestServer;
import mod.cyan.digimobs.block.fractal.FractalCore;
import mod.cyan.digimobs.client.gui.NPCDialogueScreen;
import mod.cyan.digimobs.client.gui.fieldguide.DTerminalScreen;
import mod.cyan.digimobs.client.gui.overlay.RadialMenu;
import mod.cyan.digimobs.client.gui.overlay.RadialMenuEnemy;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.init.ModEntities;
import mod.cyan.digimobs.init.ModItems;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ItemsTest {
    TestServer t = new TestServer();
    /**
     * Client-side level and player, separate from the server ones in t; the instance initializer
     * below places local at 0.5, 64, 0.5.
     */
    ClientLevel client = new ClientLevel(Level.f_46428_);
    LocalPlayer local = new LocalPlayer(client, new GameProfile(UUID.randomUUID(), "Client"));
    Minecraft mc = Minecraft.m_91087_();

    @AfterEach
    void reset() {
        mc.f_91074_ = null;
        mc.m_91152_(null);
    }

    /**
     * Returns the very stack put in the hand, so callers can inspect the tag the item wrote on it
     * or its count.
     */
    ItemStack use(Player p, Item item) {
        ItemStack s = new ItemStack(item);
        p.m_21008_(InteractionHand.MAIN_HAND, s);
        item.m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        return s;
    }

    { local.m_6034_(0.5, 64, 0.5); }

    /**
     * Assumes the most recently added entity is the last one listed; on an empty level the index
     * is -1 and the call throws.
     */
    Entity last() {
        return t.level.getAllEntities().get(t.level.getAllEntities().size() - 1);
    }

    /**
     * The cast holds only if the command's new digimon is the newest entity in the level.
     */
    DigimonEntity realize(String id) {
        t.run(t.player, "/realize " + id + " 0.5 65 3.5");
        return (DigimonEntity) last();
    }

    DigimobsPlayerData data(Player p) {
        return PlayerDataHandler.getInstance().getPlayerData(p).getData(DigimobsPlayerData.class);
    }

    String tip(Item item, ItemStack s) {
        List<Component> tip = new ArrayList<>();
        item.m_7373_(s, t.level, tip, null);
        return tip.get(0).getString();
    }

    @Test
    void dTerminalRegistersThePointedSpeciesOnce() {
        // With no digimon spawned yet, using the terminal registers nothing.
        use(t.player, ModItems.DTERMINAL.get());
        assertFalse(data(t.player).isRegistered("agumon"));
        DigimonEntity agumon = realize("agumon");
        // Once agumon exists, the same use registers and discovers it, sends the green
        // confirmation and stores the user's UUID string under "uuid" in the stack's tag.
        ItemStack s = use(t.player, ModItems.DTERMINAL.get());
        assertTrue(data(t.player).isRegistered("agumon") && data(t.player).isDiscovered("agumon"));
        assertEquals("\u00a7aAgumon has been registered to the D-Terminal.", t.lastMessage(t.player));
        assertEquals(t.player.m_20148_().toString(), s.m_41783_().m_128461_("uuid"));
        // A second use on an already registered species must send no new message, so the message
        // count is unchanged.
        int lines = t.player.messages.size();
        use(t.player, ModItems.DTERMINAL.get());
        assertEquals(lines, t.player.messages.size());
        // Used by the client player, the same item opens DTerminalScreen instead.
        use(local, ModItems.DTERMINAL.get());
        assertInstanceOf(DTerminalScreen.class, mc.f_91080_);
    }

    @Test
    void digiEggRollsItsBabyAndHatches() {
        // Slot 0 holds two botamon eggs and slot 1 a DREGG; one m_36068_ pass makes the DREGG
        // write its Baby.
        ItemStack bota = new ItemStack(ModItems.BOTAEGG.get(), 2), pool = new ItemStack(ModItems.DREGG.get());
        t.player.m_150109_().m_6836_(0, bota);
        t.player.m_150109_().m_6836_(1, pool);
        t.player.m_150109_().m_36068_();
        String rolled = pool.m_41783_().m_128461_("Baby");
        assertTrue(List.of("Botamon", "Chibomon", "Petitmon", "Dodomon", "Jyarimon").contains(rolled));
        // Twenty more passes must keep the first roll, so the pick is made once and then stored.
        for (int i = 0; i < 20; i++) t.player.m_150109_().m_36068_();
        assertEquals(rolled, pool.m_41783_().m_128461_("Baby"));
        assertEquals("\u00a7aBaby: Botamon", tip(bota.m_41720_(), bota));
        // Using the egg spawns the hatchling as the newest entity and uses up one egg, so the
        // stack goes from 2 to 1.
        bota.m_41720_().m_7203_(t.level, t.player, InteractionHand.MAIN_HAND);
        DigimonEntity egg = (DigimonEntity) last();
        assertEquals(1, bota.m_41613_());
        assertTrue(egg.m_21824_() && egg.m_269323_() == t.player);
        // The hatchling is tamed to and owned by the user, starts at level 1, and its BabyForm
        // holds the egg's species in lower case.
        assertEquals(1, egg.stats.getLevel());
        assertEquals(-0.5, egg.m_20189_());
        assertEquals("botamon", egg.getEvolutions().m_128461_("BabyForm"));
    }

    @Test
    void digiviceLinkAndNpcDialogue() {
        DigimonEntity agumon = realize("agumon");
        ItemStack s = new ItemStack(ModItems.DIGIVICE.get());
        t.player.m_150109_().m_6836_(0, s);
        // Later checks read this same tag object to see what each m_36068_ pass leaves in it.
        CompoundTag link = s.m_41784_();
        link.m_128405_("digiid", agumon.m_19879_());
        link.m_128359_("digimon", "agumon");
        // While agumon is wild, the pass empties the link completely.
        t.player.m_150109_().m_36068_();
        assertTrue(link.m_128456_());
        Player other = t.join("Other", false);
        other.m_6034_(9, 64, -9);
        // Once another player has tamed agumon, the pass drops digiid.
        agumon.tameDigimon(other);
        link.m_128405_("digiid", agumon.m_19879_());
        t.player.m_150109_().m_36068_();
        assertFalse(link.m_128441_("digiid"));
        // Tamed by the holder, the link survives the pass, and using the digivice then returns
        // FAIL.
        agumon.tameDigimon(t.player);
        link.m_128405_("digiid", agumon.m_19879_());
        t.player.m_150109_().m_36068_();
        assertTrue(link.m_128441_("digiid"));
        assertEquals(InteractionResult.FAIL, s.m_41720_().m_7203_(t.level, t.player, InteractionHand.MAIN_HAND).m_19089_());
        // After m_146870_ on agumon, the next pass removes digiid again.
        agumon.m_146870_();
        t.player.m_150109_().m_36068_();
        assertFalse(link.m_128441_("digiid"));

        // Builds a level-5 NPC agumon at the realize position, runs m_6518_ on it and adds it to
        // the server level.
        DigimonEntity npc = ModEntities.NPC.get().m_20615_(t.level);
        npc.setup.setDigimon("agumon");
        npc.setup.initDigimon();
        npc.stats.setLevel(5);
        npc.m_6034_(0.5, 65, 3.5);
        npc.m_6518_(t.level, t.level.m_6436_(npc.m_20183_()), MobSpawnType.NATURAL, null, null);
        t.level.m_7967_(npc);
        mc.f_91074_ = local;
        data(t.player).setBits(42);
        // A server-side use returns PASS, and afterwards data(local) reports the 42 bits set on
        // the server player.
        assertEquals(InteractionResult.PASS, s.m_41720_().m_7203_(t.level, t.player, InteractionHand.MAIN_HAND).m_19089_());
        assertEquals(42, data(local).getBits());
        // Once the NPC is also in the client level, a client-side use opens NPCDialogueScreen on
        // that same instance.
        client.m_7967_(npc);
        use(local, ModItems.DIGIVICE.get());
        assertSame(npc, ((NPCDialogueScreen) mc.f_91080_).npc);
        assertEquals("\u00a72Links you to your partner digimon.", tip(s.m_41720_(), s));
    }

    @Test
    void radialMenusOpenAndClose() {
        DigiviceItem vice = (DigiviceItem) ModItems.DIGIVICE.get();
        DigimonEntity agumon = realize("agumon");
        mc.f_91074_ = local;
        // openScreen shows a RadialMenu that holds agumon's id.
        vice.openScreen(local, ItemStack.f_41583_, agumon);
        assertEquals(agumon.m_19879_(), ((RadialMenu) mc.f_91080_).digimonId);
        // The first openEnemyScreen call closes the open radial menu; only the second one opens
        // RadialMenuEnemy.
        vice.openEnemyScreen(local, ItemStack.f_41583_, agumon);
        assertNull(mc.f_91080_);
        vice.openEnemyScreen(local, ItemStack.f_41583_, agumon);
        assertInstanceOf(RadialMenuEnemy.class, mc.f_91080_);
        // openScreen leaves an already open DTerminalScreen in place.
        mc.m_91152_(new DTerminalScreen(local));
        vice.openScreen(local, ItemStack.f_41583_, agumon);
        assertInstanceOf(DTerminalScreen.class, mc.f_91080_);
    }

    @Test
    void dTectorFadesAFractalCore() {
        BlockPos pos = new BlockPos(2, 64, 2);
        // The target is a FractalCore at 2, 64, 2; using the digivice on it returns PASS and
        // leaves the block unchanged.
        t.level.m_46597_(pos, new FractalCore(BlockBehaviour.Properties.m_284310_()).m_49966_());
        UseOnContext ctx = new UseOnContext(t.player, InteractionHand.MAIN_HAND, pos);
        assertEquals(InteractionResult.PASS, ModItems.DIGIVICE.get().m_6225_(ctx));
        assertInstanceOf(FractalCore.class, t.level.m_8055_(pos).m_60734_());
        // The D-Tector replaces the core with f_50016_, drops MUSCLEYAM as the newest entity and
        // returns SUCCESS. A second use finds no core and returns PASS.
        assertEquals(InteractionResult.SUCCESS, ModItems.DTECTOR.get().m_6225_(ctx));
        assertSame(Blocks.f_50016_, t.level.m_8055_(pos).m_60734_());
        ItemEntity drop = (ItemEntity) last();
        assertSame(ModItems.MUSCLEYAM.get(), drop.m_32055_().m_41720_());
        assertEquals(InteractionResult.PASS, ModItems.DTECTOR.get().m_6225_(ctx));
    }
}
