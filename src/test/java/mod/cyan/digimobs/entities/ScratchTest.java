package mod.cyan.digimobs.entities;

import mod.cyan.digimobs.TestServer;
import mod.cyan.digimobs.init.ModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.ForgeEventFactory;
import org.junit.jupiter.api.Test;

class ScratchTest {
    @Test
    void explore() {
        TestServer t = new TestServer();
        System.out.println("rc=" + t.run(t.player, "/realize agumon 3 64 3") + " " + t.player.messages);
        for (var e : t.level.getAllEntities()) if (e instanceof DigimonEntity d) {
            System.out.println(d.getDigimon() + "\n" + d.getStats() + "\n" + d.getEvolutions() + " " + d.m_20205_() + "x" + d.m_20206_());
            ForgeEventFactory.onFinalizeSpawn(d, t.level, t.level.m_6436_(d.m_20183_()), MobSpawnType.NATURAL, null, null);
            System.out.println(d.getDigimon() + "\n" + d.getStats() + "\n" + d.getEvolutions() + "\n" + d.getSpecials()+ " hp " + d.m_21223_() + "/" + d.m_21233_());
            CompoundTag tag = new CompoundTag(); d.m_7380_(tag); System.out.println(tag);
            DigimonEntity c = (DigimonEntity) ModEntities.DIGIMON.get().m_20615_(t.level);
            c.m_7378_(tag); CompoundTag tag2 = new CompoundTag(); c.m_7380_(tag2); System.out.println(tag2.equals(tag) + " " + c.m_20205_());
        }
        t.level.tick();
        System.out.println(t.level.getAllEntities());
    }
}
