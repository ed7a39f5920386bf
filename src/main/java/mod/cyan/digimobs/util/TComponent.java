/*
 * Shorthand for building a translatable chat component from a key.
 */
package mod.cyan.digimobs.util;

import net.minecraft.network.chat.Component;

public class TComponent {

    public static Component translatable(String key) {
        return Component.m_237115_(key);
    }
}
