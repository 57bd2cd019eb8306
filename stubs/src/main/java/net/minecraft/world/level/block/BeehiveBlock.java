// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Beehive with facing and honey level 0 to 5 and a hive block entity; unlike Minecraft's, it has
 * no honey harvesting or other use behaviour.
 */
public class BeehiveBlock extends Block implements EntityBlock {
    public static final DirectionProperty f_49563_ = BlockStateProperties.f_61374_;
    public static final IntegerProperty f_49564_ = IntegerProperty.m_61631_("honey_level", 0, 5);
    public BeehiveBlock(Properties p) { super(p); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_49564_, f_49563_); }
    public net.minecraft.world.level.block.entity.BlockEntity m_142194_(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) { return new net.minecraft.world.level.block.entity.BeehiveBlockEntity(pos, state); }
}
