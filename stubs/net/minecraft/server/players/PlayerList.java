// Stand-in for Minecraft's PlayerList: players join (their files load) and are saved; operators.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final File playerDirectory;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(File playerDirectory) {
        this.playerDirectory = playerDirectory;
        playerDirectory.mkdirs();
    }

    public void m_11261_(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.LoadFromFile(player, playerDirectory, player.m_20148_().toString()));
        players.add(player);
        player.m_284548_().m_8834_(player);
    }

    public void m_11302_() {
        // Only the save event is posted here, while Minecraft also writes each player's data file.
        for (ServerPlayer player : players)
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.SaveToFile(player, playerDirectory, player.m_20148_().toString()));
    }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    public void m_5749_(GameProfile profile) {
        ops.add(profile.getId());
    }

    public boolean m_11303_(GameProfile profile) {
        return ops.contains(profile.getId());
    }
}
