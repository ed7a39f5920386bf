/*
 * Wraps one Forge SimpleChannel. register gives each packet class the next discriminator and a
 * handler that decodes it with the supplied constructor, then runs it on the main thread, split by
 * the receiving side. Discriminators follow the order of the calls, so both sides must register
 * the same classes in the same order.
 */
package mod.cyan.digimobs.network;

import java.util.function.Function;

import mod.cyan.digimobs.Digimobs;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's channel. Packets go to the server's handleServer with their sender, or to the
 * client's handleClient.
 */
public class PacketHandler {
    private static final String VERSION = "1";
    /**
     * Both version checks accept only "1", so a peer reporting any other channel version string is
     * refused.
     */
    private final SimpleChannel channel = NetworkRegistry.newSimpleChannel(new ResourceLocation(Digimobs.MODID, "main"), () -> VERSION, VERSION::equals, VERSION::equals);
    /**
     * The next free discriminator; it starts at 0 and grows by one with each register call.
     */
    private int index;

    public <T extends Packet> void register(Class<T> type, Function<FriendlyByteBuf, T> reader) {
        channel.registerMessage(index++, type, Packet::write, reader, (packet, context) -> {
            NetworkEvent.Context ctx = context.get();
            ctx.enqueueWork(() -> {
                if (ctx.getDirection().getReceptionSide() == LogicalSide.SERVER) packet.handleServer(ctx.getSender());
                else packet.handleClient();
            });
            // Marks the message handled right away; the queued work runs later on the main thread.
            ctx.setPacketHandled(true);
        });
    }

    public void sendToServer(Packet packet) {
        channel.sendToServer(packet);
    }

    public void sendTo(Packet packet, ServerPlayer player) {
        channel.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
