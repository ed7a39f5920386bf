package mod.cyan.digimobs.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

/**
 * A mod packet. Each one is read back through a constructor that takes the buffer, then handled on
 * the side it was sent to; the other side's handler does nothing.
 */
public abstract class Packet {
    public void handleServer(ServerPlayer sender) {
    }

    public void handleClient() {
    }

    public abstract void write(FriendlyByteBuf buffer);
}
