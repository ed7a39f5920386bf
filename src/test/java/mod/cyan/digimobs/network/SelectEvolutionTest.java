/*
 * Drives PacketSelectEvolution.sendPacket with an entity id, a slot string and a display name, and
 * checks what each call writes into a digimon's evolution tags. For each test, a LocalPlayer with
 * t.player's profile is installed as the client player and cleared afterwards. A client copy of
 * one digimon shows the result is synced. wild spawns through the realize command and takes the
 * newest entity, and tamed also tames that digimon to t.player. The cases show a pick takes effect
 * only for an unlocked form on a digimon tamed by the sender, and a rookie also needs a free
 * evolution slot.
 */
package mod.cyan.digimobs.network;

import static org.junit.jupiter.api.Assertions.*;

import mod.cyan.digimobs.TestServer;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.init.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SelectEvolutionTest {
    TestServer t = new TestServer();
    ClientLevel client = new ClientLevel(Level.f_46428_);

    { Minecraft.m_91087_().f_91074_ = new LocalPlayer(client, t.player.m_36316_()); }

    @AfterEach
    void reset() {
        Minecraft.m_91087_().f_91074_ = null;
    }

    DigimonEntity wild(String id) {
        t.run(t.player, "/realize " + id);
        return (DigimonEntity) t.level.getAllEntities().get(t.level.getAllEntities().size() - 1);
    }

    DigimonEntity tamed(String id) {
        DigimonEntity d = wild(id);
        d.tameDigimon(t.player);
        return d;
    }

    String get(CompoundTag tag, String key) {
        return tag.m_128461_(key);
    }

    @Test
    void selectedFormIsRecordedByStageAndSynced() {
        // copy takes baby's id and sits in the client level, so the final sync check can compare
        // the two.
        DigimonEntity baby = tamed("botamon"), copy = ModEntities.DIGIMON.get().m_20615_(client), other = wild("botamon");
        copy.m_20234_(baby.m_19879_());
        client.m_7967_(copy);
        // Nothing is unlocked yet, so InTrainingForm stays empty.
        PacketSelectEvolution.sendPacket(baby.m_19879_(), "5", "Koromon");
        assertEquals("", get(baby.getEvolutions(), "InTrainingForm"));
        // other is wild, so even with koromon unlocked the pick changes nothing.
        other.digivolutions.getUnlockedForms().m_128359_("koromon", "INTRAINING");
        PacketSelectEvolution.sendPacket(other.m_19879_(), "5", "Koromon");
        assertEquals("", get(other.getEvolutions(), "InTrainingForm"));
        baby.digivolutions.getUnlockedForms().m_128359_("koromon", "INTRAINING");
        // With koromon unlocked on the tamed baby, the lower-cased name is stored and the client
        // copy ends up equal.
        PacketSelectEvolution.sendPacket(baby.m_19879_(), "5", "Koromon");
        assertEquals("koromon", get(baby.getEvolutions(), "InTrainingForm"));
        assertEquals(baby.getEvolutions(), copy.getEvolutions());

        DigimonEntity koro = tamed("koromon");
        koro.digivolutions.getUnlockedForms().m_128359_("agumon", "ROOKIE");
        // From in-training, picking Agumon sets the rookie form and adds an agumon compound entry
        // (NBT type 10).
        PacketSelectEvolution.sendPacket(koro.m_19879_(), "5", "Agumon");
        assertEquals("agumon", koro.digivolutions.getRookieForm());
        assertTrue(koro.getEvolutions().m_128425_("agumon", 10));

        DigimonEntity rookie = tamed("agumon");
        // greymon is unlocked with a boolean value; the first pick fails with the red
        // no-free-slots message and records nothing.
        rookie.digivolutions.getUnlockedForms().m_128379_("greymon", true);
        PacketSelectEvolution.sendPacket(rookie.m_19879_(), "5", "Greymon");
        assertEquals("\u00a7CThis digimon has no free evolution slots.", t.lastMessage(t.player));
        assertFalse(rookie.digivolutions.getChampionForms().m_128441_("greymon"));
        // With 2 empty slots the pick succeeds, uses one (2 to 1) and clears the unlocked forms.
        rookie.digivolutions.setEmptySlots(2);
        PacketSelectEvolution.sendPacket(rookie.m_19879_(), "5", "Greymon");
        assertTrue(rookie.digivolutions.getChampionForms().m_128441_("greymon"));
        assertEquals(1, rookie.digivolutions.getEmptySlots());
        assertTrue(rookie.digivolutions.getUnlockedForms().m_128456_());
    }

    @Test
    void branchIndexIsWrittenOnTheCurrentEntry() {
        DigimonEntity rookie = tamed("agumon");
        rookie.digivolutions.setRookieForm("agumon");
        // The Agumon entry, keyed by the display name, is where per-branch picks for the current
        // form go.
        rookie.getEvolutions().m_128365_("Agumon", new CompoundTag());
        // Branch "2" towards Greymon is ignored until greymon is among the champion forms. After
        // that, ChampionForm2 is written on the Agumon entry and no lower-case agumon key is
        // created.
        PacketSelectEvolution.sendPacket(rookie.m_19879_(), "2", "Greymon");
        assertFalse(rookie.getEvolutions().m_128469_("Agumon").m_128441_("ChampionForm2"));
        rookie.digivolutions.getChampionForms().m_128365_("greymon", new CompoundTag());
        PacketSelectEvolution.sendPacket(rookie.m_19879_(), "2", "Greymon");
        assertEquals("greymon", get(rookie.getEvolutions().m_128469_("Agumon"), "ChampionForm2"));
        assertFalse(rookie.getEvolutions().m_128441_("agumon"));

        DigimonEntity champ = tamed("greymon");
        champ.digivolutions.getUnlockedForms().m_128359_("metalgreymon", "ULTIMATE");
        champ.digivolutions.getUnlockedForms().m_128359_("wargreymon", "MEGA");
        // For a champion, branch "1" writes UltimateForm1 inside the greymon entry of the champion
        // forms.
        PacketSelectEvolution.sendPacket(champ.m_19879_(), "1", "MetalGreymon");
        assertEquals("metalgreymon", get(champ.digivolutions.getChampionForms().m_128469_("greymon"), "UltimateForm1"));
        // A non-numeric slot "x" must leave the whole evolutions tag equal to the snapshot taken
        // before.
        CompoundTag before = champ.getEvolutions().m_6426_();
        PacketSelectEvolution.sendPacket(champ.m_19879_(), "x", "MetalGreymon");
        assertEquals(before, champ.getEvolutions());

        // Once the stats say Form ULTIMATE, branch "3" writes MegaForm3 under greymon in the
        // ultimate forms.
        champ.getStats().m_128359_("Form", "ULTIMATE");
        PacketSelectEvolution.sendPacket(champ.m_19879_(), "3", "WarGreymon");
        assertEquals("wargreymon", get(champ.digivolutions.getUltimateForms().m_128469_("greymon"), "MegaForm3"));
    }
}
