// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SaplingBlock extends BushBlock implements BonemealableBlock {
    public static final IntegerProperty f_55973_ = IntegerProperty.m_61631_("stage", 0, 1);
    protected final AbstractTreeGrower f_55975_;
    public SaplingBlock(AbstractTreeGrower grower, Properties p) { super(p); this.f_55975_ = grower; }
    /** Bone meal's step: the first takes the sapling to stage 1, the next grows its tree. */
    public void m_222000_(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        if (state.m_61143_(f_55973_) == 0) level.m_7731_(pos, state.m_61124_(f_55973_, 1), 4);
        else f_55975_.m_222000_(level, level.m_7726_().m_8481_(), pos, state, random);
    }
    /** Bone meal: always a target, and 45% of uses advance the tree. */
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean clientSide) { return true; }
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) { return level.f_46441_.m_188501_() < 0.45D; }
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) { m_222000_(level, pos, state, random); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_55973_); }
}
