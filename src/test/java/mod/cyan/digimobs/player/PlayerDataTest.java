/*
 * Checks that the mod's per-player data survives a save and reload, and that missing or odd farm
 * data reads back to defaults. data fetches the DigimobsPlayerData attached to a player through
 * PlayerDataHandler, and nbt writes it into a fresh tag. rejoin builds a new ServerPlayer with the
 * same profile and passes it to the player list, so the handler loads its data again. The main
 * check is that the whole written tag is equal before and after; the field-by-field asserts then
 * pin down each part.
 */
package mod.cyan.digimobs.player;

import static org.junit.jupiter.api.Assertions.*;

import mod.cyan.digimobs.TestServer;
import mod.cyan.digimobs.block.digifarm.DigiFarmAreaData;
import mod.cyan.digimobs.block.digifarm.DigiFarmAreas;
import mod.cyan.digimobs.block.digifarm.DigiFarmData;
import mod.cyan.digimobs.block.digifarm.FarmFacility;
import mod.cyan.digimobs.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class PlayerDataTest {
    static DigimobsPlayerData data(ServerPlayer p) {
        return PlayerDataHandler.getInstance().getPlayerData(p).getData(DigimobsPlayerData.class);
    }

    static CompoundTag nbt(DigimobsPlayerData d) {
        CompoundTag tag = new CompoundTag();
        d.writeToNBT(tag);
        return tag;
    }

    static ServerPlayer rejoin(TestServer t, ServerPlayer p) {
        ServerPlayer again = new ServerPlayer(t.server, t.level, p.m_36316_());
        t.server.m_6846_().m_11261_(again);
        return again;
    }

    @Test
    void hostSaveAndLoadKeepEveryField() {
        TestServer t = new TestServer();
        ServerPlayer p = t.player;
        DigimobsPlayerData d = data(p);
        // Bits are set through the /bits command, while quests, tutorials, steps and species flags
        // go through the data methods.
        t.run(p, "/bits add 42");
        d.startQuest(p, "adventurebegins");
        d.completeQuest(p, "adventurebegins");
        d.unlockTutorial(p, "farm");
        d.completeTutorial(p, "bank");
        d.markStepRead(p, "farm", "2");
        d.markDiscovered(p, "agumon");
        d.markRegistered(p, "gabumon");
        d.markTamedBefore(p, "botamon");
        // SNOW is unlocked and made active, then given a TRAINING facility, a REST offset with a
        // negative y, and a VPET stack whose tag holds a name.
        DigiFarmData farm = d.getDigiFarm();
        farm.unlockArea(DigiFarmAreas.SNOW);
        farm.setActiveArea(DigiFarmAreas.SNOW);
        DigiFarmAreaData snow = farm.getArea(DigiFarmAreas.SNOW);
        snow.getFacilities().add(FarmFacility.TRAINING);
        snow.getOffsets().put(FarmFacility.REST, new BlockPos(1, -2, 3));
        ItemStack vpet = new ItemStack(ModItems.VPET.get());
        vpet.m_41784_().m_128359_("name", "Agumon");
        snow.getStorage().add(vpet);
        CompoundTag saved = nbt(d);

        // m_11302_ is called on the player list before the rejoin, and the reloaded data below
        // reflects it.
        t.server.m_6846_().m_11302_();
        DigimobsPlayerData loaded = data(rejoin(t, p));
        // A different object that writes an identical tag shows the data was read back, not
        // reused.
        assertNotSame(d, loaded);
        assertEquals(saved, nbt(loaded));
        assertEquals(42, loaded.getBits());
        // Completing adventurebegins also left vpet active, and that follow-on quest is saved too.
        assertTrue(loaded.hasCompletedQuest("adventurebegins") && loaded.hasActiveQuest("vpet"));
        assertTrue(loaded.isTutorialUnlocked("farm") && !loaded.isTutorialCompleted("farm"));
        assertTrue(loaded.isTutorialUnlocked("bank") && loaded.isTutorialCompleted("bank"));
        assertTrue(loaded.isStepRead("farm", "2") && !loaded.isStepRead("farm", "1"));
        assertTrue(loaded.isDiscovered("agumon") && loaded.isRegistered("gabumon") && loaded.hasTamedBefore("botamon"));
        assertFalse(loaded.isDiscovered("gabumon"));
        DigiFarmData f = loaded.getDigiFarm();
        assertEquals(DigiFarmAreas.SNOW, f.getActiveArea());
        // Two unlocked areas means the default area stays unlocked alongside SNOW.
        assertEquals(2, f.getUnlockedAreas().size());
        DigiFarmAreaData area = f.getArea(DigiFarmAreas.SNOW);
        assertEquals(java.util.Set.of(FarmFacility.TRAINING), area.getFacilities());
        assertEquals(new BlockPos(1, -2, 3), area.getOffsets().get(FarmFacility.REST));
        assertEquals("Agumon", area.getStorage().get(0).m_41783_().m_128461_("name"));
        assertSame(ModItems.VPET.get(), area.getStorage().get(0).m_41720_());

        // Another world without this player's file starts from the defaults.
        TestServer other = new TestServer();
        DigimobsPlayerData fresh = data(rejoin(other, p));
        assertEquals(0, fresh.getBits());
        // Compared through the written tags, so every field is checked, not only bits.
        assertEquals(nbt(new DigimobsPlayerData()), nbt(fresh));
    }

    @Test
    void unknownAreaNamesFallBackToPlains() {
        // The tag holds a VOLCANO area with one FOOD facility and names "volcano" as active; the
        // test expects DigiFarmAreas to know neither.
        CompoundTag areas = new CompoundTag(), volcano = new CompoundTag(), tag = new CompoundTag();
        ListTag facilities = new ListTag();
        facilities.add(StringTag.m_129297_("FOOD"));
        volcano.m_128365_("Facilities", facilities);
        areas.m_128365_("VOLCANO", volcano);
        tag.m_128365_("DigiFarmAreas", areas);
        tag.m_128359_("ActiveArea", "volcano");
        DigimobsPlayerData d = new DigimobsPlayerData();
        // Reading maps both to PLAINS: it becomes the active and only unlocked area, and it takes
        // the FOOD facility.
        d.readFromNBT(tag);
        assertEquals(DigiFarmAreas.PLAINS, d.getDigiFarm().getActiveArea());
        assertEquals(java.util.Set.of(DigiFarmAreas.PLAINS), d.getDigiFarm().getUnlockedAreas());
        assertTrue(d.getDigiFarm().getArea(DigiFarmAreas.PLAINS).getFacilities().contains(FarmFacility.FOOD));
        // An empty tag also leaves PLAINS active.
        d.readFromNBT(new CompoundTag());
        assertEquals(DigiFarmAreas.PLAINS, d.getDigiFarm().getActiveArea());
    }
}
