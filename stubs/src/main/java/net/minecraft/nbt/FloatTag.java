// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.nbt;

public class FloatTag extends ValueTag {
    private FloatTag(float v) { super(TAG_FLOAT, v); }
    public static FloatTag m_128566_(float v) { return new FloatTag(v); }
    public float m_7057_() { return (float) value; }
}
