/*
 * Carries an entity id and a tag from the server to every player in the digimon's level. On the
 * client the id is looked up, and apply hands the tag to the digimon it finds. Subclasses override
 * apply to set a different tag while reusing the send, encode and lookup steps.
 */
package mod.cyan.digimobs.network;

import mod.cyan.digimobs.Digimobs;
import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Sends a digimon's evolutions tag to the players of its level, where the client copy takes it.
 */
public class PacketSyncEvolutions extends Packet {

    int digiid;
    CompoundTag tag;

    public static void sendUpdate(DigimonEntity digi) {
        send(digi, new PacketSyncEvolutions(digi.m_19879_(), digi.getEvolutions()));
    }

    static void send(DigimonEntity digi, Packet packet) {
        // Only a ServerLevel has players to send to, so a call made on the client sends nothing.
        if (digi.m_9236_() instanceof ServerLevel level) {
            for (ServerPlayer player : level.m_6907_()) Digimobs.packets.sendTo(packet, player);
        }
    }

    PacketSyncEvolutions(int id, CompoundTag tag) {
        this.digiid = id;
        this.tag = tag;
    }

    public PacketSyncEvolutions(FriendlyByteBuf buffer) {
        // Reads in the same order write uses, the int first and then the tag; changing one order
        // without the other breaks decoding.
        this(buffer.readInt(), buffer.m_130260_());
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeInt(digiid);
        buffer.m_130079_(tag);
    }

    @Override
    public void handleClient() {
        // Skipped when there is no local player yet, or when the id does not name a DigimonEntity
        // in that player's level.
        if (Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().f_91074_.m_9236_().m_6815_(digiid) instanceof DigimonEntity digi) apply(digi);
    }

    void apply(DigimonEntity digi) {
        digi.setEvolutions(tag);
    }
}
