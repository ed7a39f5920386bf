package mod.cyan.digimobs.network;

import mod.cyan.digimobs.entities.DigimonEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Sends a digimon's digimon tag (species, name, textures and the like) the same way.
 */
public class PacketSyncSetup extends PacketSyncEvolutions {

    public static void sendUpdate(DigimonEntity digi) {
        send(digi, new PacketSyncSetup(digi.m_19879_(), digi.getDigimon()));
    }

    PacketSyncSetup(int id, CompoundTag tag) {
        super(id, tag);
    }

    public PacketSyncSetup(FriendlyByteBuf buffer) {
        super(buffer);
    }

    @Override
    void apply(DigimonEntity digi) {
        digi.setDigimon(tag);
    }
}
