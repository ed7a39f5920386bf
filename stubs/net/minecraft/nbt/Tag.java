// Stand-in for Minecraft's NBT Tag: the base of the named binary tags.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    int TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6, TAG_STRING = 8,
            TAG_LIST = 9, TAG_COMPOUND = 10;

    byte m_7060_();

    String m_7916_();

    Tag m_6426_();

    void write(DataOutput out) throws IOException;

    static Tag read(byte type, DataInput in) throws IOException {
        switch (type) {
            case TAG_BYTE: return new NumericTag(type, in.readByte());
            case TAG_SHORT: return new NumericTag(type, in.readShort());
            case TAG_INT: return new NumericTag(type, in.readInt());
            case TAG_LONG: return new NumericTag(type, in.readLong());
            case TAG_FLOAT: return new NumericTag(type, in.readFloat());
            case TAG_DOUBLE: return new NumericTag(type, in.readDouble());
            case TAG_STRING: return StringTag.m_129297_(in.readUTF());
            case TAG_LIST: return ListTag.readList(in);
            case TAG_COMPOUND: return CompoundTag.readCompound(in);
            // End and the array types (0, 7, 11, 12) fail here, where Minecraft reads them.
            default: throw new IOException("Unknown tag type " + type);
        }
    }
}
