// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class MushroomBlock extends BushBlock {
    public MushroomBlock(Properties p) { super(p); }
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { BlockPos below = pos.m_7495_(); BlockState b = level.m_8055_(below); return b.m_60804_(level, below) && level.m_45524_(pos, 0) < 13; }
}
