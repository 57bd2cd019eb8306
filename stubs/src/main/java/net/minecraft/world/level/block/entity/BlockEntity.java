// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity implements net.minecraftforge.common.capabilities.ICapabilityProvider {
    protected final BlockPos f_58858_;
    protected BlockState f_58856_;
    protected Level f_58857_;
    private CompoundTag persistentData;
    public BlockEntity(BlockPos pos, BlockState state) { this.f_58858_ = pos; this.f_58856_ = state; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return f_58856_; }
    public Level m_58904_() { return f_58857_; }
    public void m_142339_(Level level) { this.f_58857_ = level; }
    public boolean m_58898_() { return f_58857_ != null; }
    /**
     * Does nothing here, while the real setChanged marks the chunk as needing a save once the
     * entity has a level.
     */
    public void m_6596_() {}
    protected void m_183515_(CompoundTag tag) {}
    public void m_142466_(CompoundTag tag) {}
    public CompoundTag m_187482_() { CompoundTag t = new CompoundTag(); m_183515_(t); return t; }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }
}
