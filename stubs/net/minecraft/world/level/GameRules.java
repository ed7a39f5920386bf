// Stand-in for Minecraft's GameRules: rules registered by name, each level keeping its own values
// (made from the rule's default on first read).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
    private final Map<Key<?>, Object> values = new HashMap<>();

    public static <T> Key<T> m_46189_(String name, Category category, Supplier<T> type) {
        // Nothing is registered and category is ignored, so a duplicate name does not throw as it
        // does in Minecraft.
        return new Key<>(name, type);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_46170_(Key<T> key) {
        return (T) values.computeIfAbsent(key, k -> k.type().get());
    }

    public int m_46215_(Key<IntegerValue> key) {
        return m_46170_(key).m_35965_();
    }

    public record Key<T>(String name, Supplier<T> type) {
    }

    public enum Category { PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC }

    public static class IntegerValue {
        private int value;

        public static Supplier<IntegerValue> m_46312_(int initial) {
            return () -> {
                IntegerValue rule = new IntegerValue();
                rule.value = initial;
                return rule;
            };
        }

        public int m_35965_() {
            return value;
        }
    }
}
