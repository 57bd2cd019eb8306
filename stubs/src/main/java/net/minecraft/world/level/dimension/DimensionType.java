// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean f_223549_, boolean f_63856_, boolean f_63857_, float f_63838_, int f_156647_, int f_156648_) {
    public static final DimensionType OVERWORLD = new DimensionType(true, false, false, 0.0F, -64, 384);
    public static final DimensionType NETHER = new DimensionType(false, true, true, 0.1F, 0, 256);
    public boolean m_63935_() { return f_223549_; }
    public boolean m_63951_() { return f_63857_; }
    public int m_156651_() { return f_156647_; }
    public int m_156652_() { return f_156648_; }
}
