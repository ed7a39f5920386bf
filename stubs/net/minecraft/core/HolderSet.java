// Stand-in for Minecraft's HolderSet: a plain list of holders.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

public class HolderSet<T> implements Iterable<Holder<T>> {
    private final List<Holder<T>> holders;

    private HolderSet(List<Holder<T>> holders) {
        this.holders = List.copyOf(holders);
    }

    public static <T> HolderSet<T> m_205800_(List<? extends Holder<T>> holders) {
        return new HolderSet<>(List.copyOf(holders));
    }

    public Stream<Holder<T>> m_203614_() {
        return holders.stream();
    }

    @Override
    public Iterator<Holder<T>> iterator() {
        return holders.iterator();
    }
}
