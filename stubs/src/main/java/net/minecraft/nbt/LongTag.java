// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.nbt;

public class LongTag implements Tag {
    private final long value;

    private LongTag(long value) { this.value = value; }

    public static LongTag m_128882_(long value) { return new LongTag(value); }
    public long m_7046_() { return value; }
    public int m_7047_() { return (int) value; }
    public double m_7061_() { return value; }
    @Override public byte m_7060_() { return TAG_LONG; }
    @Override public Tag m_6426_() { return this; }
    @Override public boolean equals(Object o) { return o instanceof LongTag t && t.value == value; }
    @Override public int hashCode() { return Long.hashCode(value); }
    @Override public String toString() { return value + "L"; }
}
