// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.nbt;

public class DoubleTag extends ValueTag {
    private DoubleTag(double v) { super(TAG_DOUBLE, v); }
    public static DoubleTag m_128500_(double v) { return new DoubleTag(v); }
    public double m_7061_() { return (double) value; }
}
