// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.nbt;

public class IntTag extends ValueTag {
    private IntTag(int v) { super(TAG_INT, v); }
    public static IntTag m_128679_(int v) { return new IntTag(v); }
    public int m_7047_() { return (int) value; }
}
