// Stand-in for Minecraft's chat Component. A translatable component reads as its entry in the
// language table (net.minecraft.locale.Language), or as its key where there is none.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(Language.getOrDefault(key));
    }
}
