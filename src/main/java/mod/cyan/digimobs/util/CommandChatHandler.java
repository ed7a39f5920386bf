package mod.cyan.digimobs.util;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CommandChatHandler {

    /**
     * Sends the text as it is to a player's chat. Null and non-player entities get nothing.
     */
    public static void sendChat(Entity entity, String text) {
        if (entity instanceof Player player) player.m_213846_(Component.m_237113_(text));
    }
}
