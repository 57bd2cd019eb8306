// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.nbt;

import java.util.Arrays;

/** One tag for the plain value types (numbers, strings, arrays) the stand-in doesn't model as own classes. */
public class ValueTag implements Tag {
    final byte id;
    final Object value;

    ValueTag(int id, Object value) { this.id = (byte) id; this.value = value; }

    static Tag of(int id, Object value) {
        return switch (id) {
            case TAG_LONG -> LongTag.m_128882_((Long) value);
            case TAG_INT -> IntTag.m_128679_((Integer) value);
            case TAG_DOUBLE -> DoubleTag.m_128500_((Double) value);
            case TAG_FLOAT -> FloatTag.m_128566_((Float) value);
            case TAG_STRING -> StringTag.m_129297_((String) value);
            default -> new ValueTag(id, value);
        };
    }

    @Override public byte m_7060_() { return id; }
    @Override public Tag m_6426_() {
        Object v = value;
        if (!(v instanceof byte[] || v instanceof int[] || v instanceof long[])) return this;
        if (v instanceof byte[] b) v = b.clone();
        else if (v instanceof int[] a) v = a.clone();
        else if (v instanceof long[] l) v = l.clone();
        return new ValueTag(id, v);
    }
    public Object value() { return value; }
        @Override public String m_7916_() { return String.valueOf(value); }
    @Override public boolean equals(Object o) { return o instanceof ValueTag t && t.id == id && Arrays.deepEquals(new Object[]{value}, new Object[]{t.value}); }
    @Override public int hashCode() { return Arrays.deepHashCode(new Object[]{value}) + id; }
    /**
     * Strings are wrapped in double quotes with no escaping, and arrays print as plain Java lists,
     * unlike the host's SNBT text such as [B;1B,2B] for a byte array.
     */
    @Override public String toString() {
        if (value instanceof String s) return '"' + s + '"';
        if (value instanceof byte[] b) return Arrays.toString(b);
        if (value instanceof int[] a) return Arrays.toString(a);
        if (value instanceof long[] l) return Arrays.toString(l);
        return String.valueOf(value);
    }
}
