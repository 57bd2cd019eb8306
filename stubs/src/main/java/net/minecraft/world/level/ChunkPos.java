// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;
    public ChunkPos(int x, int z) { f_45578_ = x; f_45579_ = z; }
    public ChunkPos(BlockPos pos) { this(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }
    public ChunkPos(long packed) { this((int) packed, (int) (packed >> 32)); }
    public static long m_45589_(int x, int z) { return (long) x & 4294967295L | ((long) z & 4294967295L) << 32; }
    public static long m_151388_(BlockPos pos) { return m_45589_(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }
    public long m_45588_() { return m_45589_(f_45578_, f_45579_); }
    public int m_45604_() { return f_45578_ << 4; }
    public int m_45605_() { return f_45579_ << 4; }
    public int m_45608_() { return (f_45578_ << 4) + 15; }
    public int m_45609_() { return (f_45579_ << 4) + 15; }
    public int m_151390_() { return (f_45578_ << 4) + 8; }
    public int m_151393_() { return (f_45579_ << 4) + 8; }
    public BlockPos m_45615_() { return new BlockPos(m_45604_(), 0, m_45605_()); }
    public BlockPos m_151394_(int y) { return new BlockPos(m_151390_(), y, m_151393_()); }
    public boolean equals(Object o) { return o instanceof ChunkPos c && c.f_45578_ == f_45578_ && c.f_45579_ == f_45579_; }
    /**
     * The hash differs from the real class's mixed integer formula, so hashed iteration order can
     * differ.
     */
    public int hashCode() { return Long.hashCode(m_45588_()); }
    public String toString() { return "[" + f_45578_ + ", " + f_45579_ + "]"; }
}
