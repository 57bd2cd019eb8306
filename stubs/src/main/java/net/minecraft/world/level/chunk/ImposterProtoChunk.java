// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ImposterProtoChunk extends ProtoChunk {
    private final LevelChunk wrapped;
    public ImposterProtoChunk(LevelChunk wrapped, boolean allowWrites) { super(wrapped.m_7697_()); this.wrapped = wrapped; }
    public LevelChunk m_62768_() { return wrapped; }
    public BlockState m_8055_(BlockPos pos) { return wrapped.m_8055_(pos); }
    public BlockState m_6978_(BlockPos pos, BlockState state, boolean moved) { return wrapped.m_6978_(pos, state, moved); }
}
