// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class StairBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty f_56841_ = BlockStateProperties.f_61374_;
    public StairBlock(BlockState base, Properties p) { super(p); }
    public StairBlock(java.util.function.Supplier<BlockState> base, Properties p) { super(p); }
    /**
     * Registers only facing and waterlogged, while the real StairBlock also has half and shape.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_56841_, BlockStateProperties.f_61362_); }
}
