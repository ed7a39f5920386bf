// Stand-in for Minecraft's MinecraftServer: one overworld, the player list and the commands.
// start() builds the commands and fires ServerStartedEvent; each tick fires LevelTickEvent START
// and END around a level's tick; stop() saves the players and fires ServerStoppedEvent.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this, Level.f_46428_);
    private final PlayerList playerList;
    private Commands commands;

    public MinecraftServer(File worldDirectory) {
        this.playerList = new PlayerList(new File(worldDirectory, "playerdata"));
    }

    public void start() {
        ServerLifecycleHooks.setCurrentServer(this);
        commands = new Commands();
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent());
    }

    public void tickServer() {
        for (ServerLevel level : m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level));
        }
    }

    public void stop() {
        playerList.m_11302_();
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
        ServerLifecycleHooks.setCurrentServer(null);
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    /**
     * Only the overworld is listed here, while Minecraft also lists the Nether, the End and any
     * other loaded dimension.
     */
    public List<ServerLevel> m_129785_() {
        return List.of(overworld);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public Commands m_129892_() {
        return commands;
    }

    public int m_129944_(GameProfile profile) {
        // Every operator gets level 4 here, while Minecraft returns the level stored in that
        // operator's list entry.
        return playerList.m_11303_(profile) ? 4 : 0;
    }
}
