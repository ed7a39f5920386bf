package mod.cyan.digimobs.commands;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import mod.cyan.digimobs.TestServer;
import mod.cyan.digimobs.block.digifarm.DigiFarmData;
import mod.cyan.digimobs.entities.DigiEggEntity;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;

class CommandsTest {
    final TestServer t = new TestServer();
    final ServerPlayer p = t.player;

    DigimobsPlayerData data(ServerPlayer of) {
        return PlayerDataHandler.getInstance().getPlayerData(of).getData(DigimobsPlayerData.class);
    }

    List<DigimonEntity> digimon() {
        return t.level.getAllEntities().stream().filter(e -> e instanceof DigimonEntity).map(e -> (DigimonEntity) e).collect(Collectors.toList());
    }

    String out(String command) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf));
        try {
            t.run(p, command);
        } finally {
            System.setOut(old);
        }
        return buf.toString();
    }

    @Test
    void explore() {
        assertEquals(1, t.run(p, "/realize agumon 0.5 64 4"));
        DigimonEntity d = digimon().get(0);
        System.out.println(d.m_20205_() + " " + d.m_20206_() + " " + d.stats.getLevel() + " " + d.m_20182_());
        d.tameDigimon(p);
        p.m_146926_(20);
        System.out.println(t.run(p, "/returntobank") + " " + t.lastMessage(p) + " " + digimon());
        System.out.println(out("/digifarmdebug"));
        System.out.println(t.lastMessage(p));
    }
}
