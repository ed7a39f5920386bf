/*
 * Drives the mod's commands against a real TestServer. The helpers read the player's
 * DigimobsPlayerData, read the bank's storage, and isolate the single entity a command spawns.
 * Each test checks a command's return value, its reply message and the world or data it changed.
 */
package mod.cyan.digimobs.commands;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;

import mod.cyan.digimobs.TestServer;
import mod.cyan.digimobs.entities.DigiEggEntity;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.FieldGuideDatabase;
import mod.cyan.digimobs.init.ModItems;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class CommandsTest {
    /**
     * JUnit 5 creates a new instance for each test method by default, so every test boots its own
     * server and player and shares no state with the others.
     */
    final TestServer t = new TestServer();
    final ServerPlayer p = t.player;

    DigimobsPlayerData data() {
        return PlayerDataHandler.getInstance().getPlayerData(p).getData(DigimobsPlayerData.class);
    }

    /**
     * The storage of whichever farm area is active, where /returntobank is expected to put VPets.
     */
    List<ItemStack> bank() {
        var farm = data().getDigiFarm();
        return farm.getArea(farm.getActiveArea()).getStorage();
    }

    /**
     * Diffs the entity list from before and after the command, so the test fails unless the
     * command returns 1 and spawns exactly one entity.
     */
    Entity realized(String command) {
        List<Entity> before = t.level.getAllEntities();
        assertEquals(1, t.run(p, command));
        List<Entity> all = t.level.getAllEntities();
        all.removeAll(before);
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** A tamed agumon four blocks ahead of the player, who looks down at it. */
    DigimonEntity tamedAhead() {
        // The player stands at 0.5, 64, 0.5, so this spawns the agumon 3.5 blocks away along z.
        DigimonEntity d = (DigimonEntity) realized("/realize agumon 0.5 64 4");
        d.tameDigimon(p);
        p.m_146926_(20);
        return d;
    }

    @Test
    void bitsAddEchoesTotalAndBalanceShowsIt() {
        t.run(p, "/bits add 25");
        assertEquals("\u00a7aBits: 25", t.lastMessage(p));
        // Negative amounts are accepted: 25 then -5 leaves 20, and balance reports that total
        // without changing it.
        t.run(p, "/bits add -5");
        assertEquals("\u00a7aBits: 20", t.lastMessage(p));
        t.run(p, "/bits balance");
        assertEquals("\u00a7aBits: 20", t.lastMessage(p));
    }

    @Test
    void digiFarmDebugLogsStoredDigimon() {
        tamedAhead();
        // Stores the tamed agumon first, so the debug listing has an entry to print.
        t.run(p, "/returntobank");
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // /digifarmdebug prints to the console, so stdout is captured here and restored in finally
        // even when the assert fails.
        System.setOut(new PrintStream(out));
        try {
            assertEquals(1, t.run(p, "/digifarmdebug"));
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString().contains("Stored Digimon of Tamer:"));
        assertTrue(out.toString().contains("(agumon)"));
        assertEquals("Logged stored Digimon to console.", t.lastMessage(p));
    }

    @Test
    void realizeSpawnsSizedDigimonAtCallerOrPosition() {
        DigimonEntity d = (DigimonEntity) realized("/realize agumon");
        assertEquals("Realized: agumon", t.lastMessage(p));
        // With no coordinates, the digimon appears at the caller's exact position.
        assertEquals(p.m_20182_(), d.m_20182_());
        assertEquals(0.8f, d.m_20205_());
        assertEquals(1.2f, d.m_20206_());
        assertEquals("agumon", d.getInternalDigimonName());
        assertEquals(1, d.stats.getLevel());
        assertEquals(10, realized("/realize agumon 10 64 -3").m_20183_().m_123341_());
        DigimonEntity far = (DigimonEntity) realized("/realize agumon 1000 64 0");
        // Far from spawn the level rises to 11, and the attack check expects more than 5 + 2 * 11
        // = 27.
        assertEquals(11, far.stats.getLevel());
        assertTrue(far.stats.getAttack() > 5 + 2 * 11);
        int count = t.level.getAllEntities().size();
        // An unknown id returns 0 and leaves the entity count unchanged.
        assertEquals(0, t.run(p, "/realize nosuch"));
        assertEquals(count, t.level.getAllEntities().size());
    }

    @Test
    void realizeEggSuffixSpawnsDigiEgg() {
        // The "egg" suffix spawns a DigiEggEntity instead, with its own size and reply message.
        Entity egg = realized("/realize botaegg 3 64 3");
        assertTrue(egg instanceof DigiEggEntity);
        assertEquals(0.5f, egg.m_20205_());
        assertEquals(0.6f, egg.m_20206_());
        assertEquals("Realized egg: botaegg", t.lastMessage(p));
    }

    @Test
    void realizeSuggestsFieldGuideIds() {
        CommandDispatcher<CommandSourceStack> d = t.server.m_129892_().m_82094_();
        CommandSourceStack src = p.m_20203_();
        // Compared as a set, so the check ignores order while requiring exactly the field guide
        // ids; a partial "bot" must still offer botamon.
        assertEquals(FieldGuideDatabase.getIds(), Set.copyOf(d.getCompletionSuggestions(d.parse("realize ", src)).join().getList()));
        assertTrue(d.getCompletionSuggestions(d.parse("realize bot", src)).join().getList().contains("botamon"));
    }

    @Test
    void returnToBankStoresPointedDigimonAsVPet() {
        DigimonEntity d = tamedAhead();
        // After m_146922_(180) the agumon is not pointed at, so the command still returns 1 but
        // stores nothing and the digimon stays.
        p.m_146922_(180);
        assertEquals(1, t.run(p, "/returntobank"));
        assertTrue(t.level.getAllEntities().contains(d));
        assertTrue(bank().isEmpty());
        p.m_146922_(0);
        assertEquals(1, t.run(p, "/returntobank"));
        assertFalse(t.level.getAllEntities().contains(d));
        ItemStack vpet = bank().get(0);
        assertEquals(ModItems.VPET.get(), vpet.m_41720_());
        // The VPet records the owner's UUID as a string, the species under "internalname", and
        // color 0.
        assertEquals(p.m_20148_().toString(), vpet.m_41783_().m_128461_("uuid"));
        assertEquals("agumon", vpet.m_41783_().m_128461_("internalname"));
        assertEquals(0, vpet.m_41783_().m_128448_("color"));
    }

    @Test
    void nonOperatorCannotRunOperatorCommands() {
        ServerPlayer guest = t.join("Guest", false);
        int count = t.level.getAllEntities().size();
        assertEquals(1, t.run(guest, "/bits balance"));
        // Each operator command must return 0 for a guest, and passing c as the message names the
        // one that failed; the guest's bits and the entity count must stay unchanged.
        for (String c : new String[] {"/bits add 5", "/digifarmdebug", "/digimobs quest reset_all", "/realize agumon", "/returntobank"})
            assertEquals(0, t.run(guest, c), c);
        assertEquals(0, PlayerDataHandler.getInstance().getPlayerData(guest).getData(DigimobsPlayerData.class).getBits());
        assertEquals(count, t.level.getAllEntities().size());
    }
}
