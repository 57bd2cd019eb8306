// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.util.random;

public class Weight {
    private final int value;

    private Weight(int value) { this.value = value; }

    public static Weight m_146282_(int value) { return new Weight(value); }
    public int m_146281_() { return value; }
    @Override public boolean equals(Object o) { return o instanceof Weight w && w.value == value; }
    @Override public int hashCode() { return value; }
    @Override public String toString() { return Integer.toString(value); }
}
