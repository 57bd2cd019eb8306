// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A view of one 16x16 column of its level; the blocks themselves are kept by the level. */
public class LevelChunk extends ChunkAccess {
    private final Level level;
    public LevelChunk(Level level, ChunkPos pos) { super(pos); this.level = level; }
    public Level m_62953_() { return level; }
    public BlockState m_8055_(BlockPos pos) { return level.m_8055_(pos); }
    public BlockEntity m_7702_(BlockPos pos) { return level.m_7702_(pos); }
    public BlockState m_6978_(BlockPos pos, BlockState state, boolean moved) { BlockState old = level.m_8055_(pos); level.m_7731_(pos, state, 3); return old; }
    public int m_141937_() { return level.m_141937_(); }
    public int m_141928_() { return level.m_141928_(); }
}
