// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseFireBlock extends Block {
    public BaseFireBlock(Properties p, float damage) { super(p); }
    public static BlockState m_49245_(BlockGetter level, BlockPos pos) { return Blocks.f_50084_.m_49966_(); }
}
