// The example: plays the host's part (Minecraft with Forge) in one process. It loads the mod as
// Forge does, starts a server whose overworld has a flat stone ground and a plains village at the
// world spawn, lets one operator player join, then reads lines from standard input: a line
// starting with "/" runs as that player's command, "tick N" advances the server N ticks, and the
// end of input stops the server. Chat sent to the player and the entities that appear are printed.
// The world folder is the first argument, or a new temporary one.
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.ModLoader;

public class DigimobsExample {
    public static void main(String[] args) throws IOException {
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer(args.length > 0 ? new File(args[0]) : Files.createTempDirectory("world").toFile());
        ServerLevel level = server.m_129783_();
        for (int x = -64; x <= 64; x++)
            for (int z = -64; z <= 64; z++)
                for (int y = 54; y <= 63; y++) level.m_46597_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_());
        level.placeStructure(ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("village_plains")), new AABB(-48, 60, -48, 48, 80, 48));
        level.addPoi(new BlockPos(0, 64, 0), PoiTypes.f_218060_);
        server.start();

        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.nameUUIDFromBytes("Tamer".getBytes()), "Tamer"));
        player.m_6034_(0.5, 64, 0.5);
        server.m_6846_().m_5749_(player.m_36316_());
        server.m_6846_().m_11261_(player);

        Set<Entity> seen = new HashSet<>(level.getAllEntities());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.startsWith("/")) {
                server.m_129892_().m_230957_(player.m_20203_(), line);
            } else if (line.startsWith("tick ")) {
                for (int i = Integer.parseInt(line.substring(5).trim()); i > 0; i--) server.tickServer();
            } else if (!line.isEmpty()) {
                System.out.println("Type /<command>, tick <n>, or end the input to stop.");
            }
            player.messages.forEach(m -> System.out.println("[chat] " + m));
            player.messages.clear();
            for (Entity e : level.getAllEntities()) {
                if (seen.add(e)) System.out.println("[world] " + e.m_5446_().getString() + " appeared at " + e.m_20183_());
            }
        }
        server.stop();
        System.out.println("Server stopped.");
    }
}
