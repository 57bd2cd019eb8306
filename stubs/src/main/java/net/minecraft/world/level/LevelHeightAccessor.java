// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    default int m_141937_() { return 0; }
    default int m_141928_() { return 256; }
    default int m_151558_() { return m_141937_() + m_141928_(); }
    default boolean m_151570_(net.minecraft.core.BlockPos pos) { return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_(); }
}
