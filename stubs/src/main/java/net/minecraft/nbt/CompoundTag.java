// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * Entries keep insertion order here, so keySet and anything that walks it see keys in the
     * order they were put; the host backs compounds with a HashMap, whose order does not follow
     * insertion.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {}

    @Override public byte m_7060_() { return TAG_COMPOUND; }
    @Override public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.m_6426_()));
        return c;
    }

    public Set<String> m_128431_() { return tags.keySet(); }
    public int m_128440_() { return tags.size(); }
    public boolean m_128456_() { return tags.isEmpty(); }
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public Tag m_128423_(String key) { return tags.get(key); }
    public void m_128473_(String key) { tags.remove(key); }
    public byte m_128435_(String key) { Tag t = tags.get(key); return t == null ? 0 : t.m_7060_(); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public boolean m_128425_(String key, int type) {
        int id = m_128435_(key);
        if (id == type) return true;
        return type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE;
    }
    public CompoundTag m_128391_(CompoundTag other) {
        other.tags.forEach((k, v) -> {
            if (v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine) mine.m_128391_(c);
            else tags.put(k, v.m_6426_());
        });
        return this;
    }

    public void m_128344_(String key, byte v) { tags.put(key, ValueTag.of(TAG_BYTE, v)); }
    public void m_128376_(String key, short v) { tags.put(key, ValueTag.of(TAG_SHORT, v)); }
    public void m_128405_(String key, int v) { tags.put(key, ValueTag.of(TAG_INT, v)); }
    public void m_128356_(String key, long v) { tags.put(key, LongTag.m_128882_(v)); }
    public void m_128350_(String key, float v) { tags.put(key, ValueTag.of(TAG_FLOAT, v)); }
    public void m_128347_(String key, double v) { tags.put(key, ValueTag.of(TAG_DOUBLE, v)); }
    public void m_128359_(String key, String v) { tags.put(key, ValueTag.of(TAG_STRING, v)); }
    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }
    public void m_128382_(String key, byte[] v) { tags.put(key, ValueTag.of(TAG_BYTE_ARRAY, v)); }
    public void m_128385_(String key, int[] v) { tags.put(key, ValueTag.of(TAG_INT_ARRAY, v)); }
    public void m_128388_(String key, long[] v) { tags.put(key, ValueTag.of(TAG_LONG_ARRAY, v)); }
    public void m_128362_(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        m_128385_(key, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    private Number num(String key) {
        Tag t = tags.get(key);
        if (t instanceof LongTag l) return l.m_7046_();
        if (t instanceof ValueTag v && v.value instanceof Number n) return n;
        return 0;
    }
    public byte m_128445_(String key) { return num(key).byteValue(); }
    public short m_128448_(String key) { return num(key).shortValue(); }
    public int m_128451_(String key) { return num(key).intValue(); }
    public long m_128454_(String key) { return num(key).longValue(); }
    public float m_128457_(String key) { return num(key).floatValue(); }
    public double m_128459_(String key) { return num(key).doubleValue(); }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof ValueTag v && v.value instanceof String s ? s : ""; }
    public byte[] m_128463_(String key) { return tags.get(key) instanceof ValueTag v && v.value instanceof byte[] b ? b : new byte[0]; }
    public int[] m_128465_(String key) { return tags.get(key) instanceof ValueTag v && v.value instanceof int[] a ? a : new int[0]; }
    public long[] m_128467_(String key) { return tags.get(key) instanceof ValueTag v && v.value instanceof long[] a ? a : new long[0]; }
    public boolean m_128403_(String key) { return m_128465_(key).length == 4; }
    public UUID m_128342_(String key) {
        int[] a = m_128465_(key);
        if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == type)) return l;
        return new ListTag();
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Values print without the host's SNBT type suffixes for byte, short, float and double, and
     * keys are never quoted, so this text need not match the host's.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        tags.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v));
        return b.append('}').toString();
    }
}
