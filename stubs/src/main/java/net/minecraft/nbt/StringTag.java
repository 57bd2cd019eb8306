// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.nbt;

public class StringTag extends ValueTag {
    private StringTag(String v) { super(TAG_STRING, v); }
    public static StringTag m_129297_(String v) { return new StringTag(v); }
    @Override public String m_7916_() { return (String) value; }
}
