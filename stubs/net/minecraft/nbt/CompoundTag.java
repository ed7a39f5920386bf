// Stand-in for Minecraft's CompoundTag: an ordered map of named tags with typed getters.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Keys stay in insertion order here, while Minecraft's CompoundTag keeps them in a hash map
     * with no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    private Number number(String key) {
        return tags.get(key) instanceof NumericTag n ? n.number() : 0;
    }

    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value);
    }

    public void m_128359_(String key, String value) {
        tags.put(key, StringTag.m_129297_(value));
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new NumericTag((byte) TAG_INT, value));
    }

    public void m_128379_(String key, boolean value) {
        m_128344_(key, (byte) (value ? 1 : 0));
    }

    public void m_128344_(String key, byte value) {
        tags.put(key, new NumericTag((byte) TAG_BYTE, value));
    }

    public void m_128356_(String key, long value) {
        tags.put(key, new NumericTag((byte) TAG_LONG, value));
    }

    public void m_128347_(String key, double value) {
        tags.put(key, new NumericTag((byte) TAG_DOUBLE, value));
    }

    public void m_128350_(String key, float value) {
        tags.put(key, new NumericTag((byte) TAG_FLOAT, value));
    }

    public void m_128376_(String key, short value) {
        tags.put(key, new NumericTag((byte) TAG_SHORT, value));
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.m_7916_() : "";
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public boolean m_128471_(String key) {
        return number(key).byteValue() != 0;
    }

    public byte m_128445_(String key) {
        return number(key).byteValue();
    }

    public long m_128454_(String key) {
        return number(key).longValue();
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public short m_128448_(String key) {
        return number(key).shortValue();
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).m_7060_() == elementType)) return l;
        return new ListTag();
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.m_7060_() == type || type == 99 && tag instanceof NumericTag);
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    public int m_128440_() {
        return tags.size();
    }

    public Set<String> m_128431_() {
        return tags.keySet();
    }

    public CompoundTag m_128391_(CompoundTag other) {
        // Each value is replaced with a copy, while Minecraft's merge merges a nested compound
        // into an existing compound under the same key.
        for (Map.Entry<String, Tag> e : other.tags.entrySet()) tags.put(e.getKey(), e.getValue().m_6426_());
        return this;
    }

    @Override
    public byte m_7060_() {
        return TAG_COMPOUND;
    }

    @Override
    public String m_7916_() {
        return tags.toString();
    }

    @Override
    public CompoundTag m_6426_() {
        return new CompoundTag().m_128391_(this);
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().m_7060_());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    /**
     * No size or depth limit is applied, while Minecraft's reader counts bytes and depth through
     * an NbtAccounter.
     */
    static CompoundTag readCompound(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            tag.tags.put(key, Tag.read(type, in));
        }
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
