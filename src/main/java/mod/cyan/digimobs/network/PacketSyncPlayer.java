/*
 * syncData writes one named PlayerData of a server player into a fresh tag and sends it to that
 * player alone. The client finds the data with the same identifier on its own player's manager and
 * reads the tag into it.
 */
package mod.cyan.digimobs.network;

import mod.cyan.digimobs.Digimobs;
import mod.cyan.digimobs.player.PlayerDataHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Sends one of a player's data sets, named by its identifier, to that player's client.
 */
public class PacketSyncPlayer extends Packet {

    String id;
    CompoundTag data;

    public static void syncData(Player player, String id) {
        // Client-side players are ignored, and so are unknown ids and data whose shouldSync is
        // false.
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        PlayerDataHandler.PlayerData data = PlayerDataHandler.getInstance().getPlayerData(player).getData(id);
        if (data == null || !data.shouldSync()) return;
        CompoundTag tag = new CompoundTag();
        data.writeToNBT(tag);
        Digimobs.packets.sendTo(new PacketSyncPlayer(id, tag), serverPlayer);
    }

    PacketSyncPlayer(String id, CompoundTag data) {
        this.id = id;
        this.data = data;
    }

    public PacketSyncPlayer(FriendlyByteBuf buffer) {
        // Reads the string and then the tag, matching the order in write.
        this(buffer.m_130277_(), buffer.m_130260_());
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.m_130070_(id);
        buffer.m_130079_(data);
    }

    @Override
    public void handleClient() {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        PlayerDataHandler.PlayerData target = PlayerDataHandler.getInstance().getPlayerData(player).getData(id);
        // An id the client does not know is dropped without an error.
        if (target != null) target.readFromNBT(data);
    }
}
