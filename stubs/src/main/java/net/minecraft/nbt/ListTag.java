// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() {}

    @Override public byte m_7060_() { return TAG_LIST; }
    public int m_7264_() { return type; }
    @Override public ListTag m_6426_() {
        ListTag l = new ListTag();
        l.type = type;
        for (Tag t : list) l.list.add(t.m_6426_());
        return l;
    }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int i, Tag t) { check(t); return list.set(i, t); }
    @Override public void add(int i, Tag t) { check(t); list.add(i, t); }
    @Override public Tag remove(int i) { Tag t = list.remove(i); if (list.isEmpty()) type = 0; return t; }
    private void check(Tag t) {
        if (type == 0) type = t.m_7060_();
        else if (type != t.m_7060_()) throw new UnsupportedOperationException("Trying to add tag of type " + t.m_7060_() + " to list of " + type);
    }

    public CompoundTag m_128728_(int i) { return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128744_(int i) { return i >= 0 && i < list.size() && list.get(i) instanceof ListTag l ? l : new ListTag(); }
    /**
     * The numeric getters here convert any numeric element, while the host's ListTag getters
     * return 0 unless the element has exactly the requested tag type.
     */
    private Number num(int i) {
        Tag t = i >= 0 && i < list.size() ? list.get(i) : null;
        if (t instanceof LongTag l) return l.m_7046_();
        return t instanceof ValueTag v && v.value instanceof Number n ? n : 0;
    }
    public int m_128763_(int i) { return num(i).intValue(); }
    public short m_128757_(int i) { return num(i).shortValue(); }
    public double m_128772_(int i) { return num(i).doubleValue(); }
    public float m_128775_(int i) { return num(i).floatValue(); }
    public String m_128778_(int i) {
        Tag t = i >= 0 && i < list.size() ? list.get(i) : null;
        return t instanceof ValueTag v && v.value instanceof String s ? s : t == null ? "" : t.m_7916_();
    }
    public static ListTag ofDoubles(double... values) {
        ListTag l = new ListTag();
        for (double d : values) l.add(ValueTag.of(TAG_DOUBLE, d));
        return l;
    }
    public static ListTag ofFloats(float... values) {
        ListTag l = new ListTag();
        for (float f : values) l.add(ValueTag.of(TAG_FLOAT, f));
        return l;
    }

    @Override public boolean equals(Object o) { return o instanceof ListTag l && l.list.equals(list); }
    @Override public int hashCode() { return list.hashCode(); }
    @Override public String toString() { return list.toString(); }
}
