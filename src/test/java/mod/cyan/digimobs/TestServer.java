package mod.cyan.digimobs;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

/**
 * Boots the mod the way the example does: the mod loaded as Forge loads it, a started server with
 * one overworld, and an operator player who has joined.
 */
public class TestServer {
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;

    public TestServer() {
        ModLoader.loadMods();
        try {
            server = new MinecraftServer(Files.createTempDirectory("world").toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        level = server.m_129783_();
        server.start();
        player = join("Tamer", true);
    }

    public ServerPlayer join(String name, boolean op) {
        ServerPlayer joined = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), name));
        joined.m_6034_(0.5, 64, 0.5);
        if (op) server.m_6846_().m_5749_(joined.m_36316_());
        server.m_6846_().m_11261_(joined);
        return joined;
    }

    /** Runs a typed command line as the player; replies land in player.messages. */
    public int run(ServerPlayer as, String command) {
        return server.m_129892_().m_230957_(as.m_20203_(), command);
    }

    public String lastMessage(ServerPlayer of) {
        return of.messages.isEmpty() ? null : of.messages.get(of.messages.size() - 1);
    }
}
