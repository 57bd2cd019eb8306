// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class BushBlock extends Block {
    public BushBlock(Properties p) { super(p); }
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) { return state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50546_) || state.m_60713_(Blocks.f_50599_); }
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { BlockPos below = pos.m_7495_(); return m_6266_(level.m_8055_(below), level, below); }
}
