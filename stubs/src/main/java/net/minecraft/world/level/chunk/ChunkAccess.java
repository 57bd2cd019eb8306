// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos f_187604_;
    private boolean unsaved;
    protected ChunkAccess(ChunkPos pos) { this.f_187604_ = pos; }
    public ChunkPos m_7697_() { return f_187604_; }
    public void m_8092_(boolean unsaved) { this.unsaved = unsaved; }
    public boolean m_6344_() { return unsaved; }
    public abstract BlockState m_6978_(BlockPos pos, BlockState state, boolean moved);
}
