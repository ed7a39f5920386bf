package mod.cyan.digimobs.util;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CommandChatHandler {

    /**
     * Sends the text to a player's chat as a translatable component: a key reads as its text, any
     * other text as it is. Null and non-player entities get nothing.
     */
    public static void sendChat(Entity entity, String text) {
        if (entity instanceof Player player) player.m_213846_(Component.m_237115_(text));
    }
}
