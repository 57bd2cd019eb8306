/*
 * Defines a thin rope block whose state holds a direction and a waterlogged flag. The direction's
 * axis picks a 4-pixel-wide column that runs along that axis. Rotation and mirroring transform
 * only the direction. When the rope is vertical, the collision callback m_7892_ changes the
 * vertical motion of living entities that touch it. If the rope is waterlogged, it reports a fluid
 * state instead of the default.
 */
package com.belrador.mocreatures_revival.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class RopeBlock extends Block implements SimpleWaterloggedBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /**
     * The three shapes are the same 6-to-10 of 16 cross-section running the full block length
     * along Y, X or Z.
     */
    private static final VoxelShape Y_SHAPE = Block.m_49796_(6.0D, 0.0D, 6.0D, 10.0D, 16.0D, 10.0D);
    private static final VoxelShape X_SHAPE = Block.m_49796_(0.0D, 6.0D, 6.0D, 16.0D, 10.0D, 10.0D);
    private static final VoxelShape Z_SHAPE = Block.m_49796_(6.0D, 6.0D, 0.0D, 10.0D, 10.0D, 16.0D);

    public RopeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state points up and is dry, and it may only set properties that m_7926_ adds
        // to the state definition.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.UP)
                .m_61124_(WATERLOGGED, false));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Both shape overrides return the axis shape and ignore position and context.
        return shapeFor(state);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapeFor(state);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Horizontal ropes and non-living entities are left unchanged.
        if (state.m_61143_(FACING).m_122434_() != Direction.Axis.Y || !(entity instanceof LivingEntity)) {
            return;
        }
        // Vertical ropes let living entities climb when pushing into them and slow their fall otherwise
        Vec3 motion = entity.m_20184_();
        if (entity.f_19862_) {
            // Vertical speed is raised to at least 0.18: 0.05 becomes 0.18, while 0.3 stays 0.3.
            entity.m_20334_(motion.f_82479_, Math.max(motion.f_82480_, 0.18D), motion.f_82481_);
        } else if (!entity.m_20096_() && motion.f_82480_ < -0.15D) {
            // A fall at -0.4 is capped to -0.15, and sideways motion is kept. f_19789_ is reset at
            // the same time.
            entity.m_20334_(motion.f_82479_, -0.15D, motion.f_82481_);
            entity.f_19789_ = 0.0F;
        }
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // A waterlogged rope reports a fluid state built from Fluids.f_76193_, and a dry rope
        // defers to the parent class.
        return state.m_61143_(WATERLOGGED)
                ? Fluids.f_76193_.m_76068_(false)
                : super.m_5888_(state);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror is turned into a rotation based on the current facing, and that rotation is
        // applied to the whole state.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, WATERLOGGED);
    }

    private static VoxelShape shapeFor(BlockState state) {
        // The switch covers all three axis values with no default, so every facing maps to exactly
        // one shape.
        return switch (state.m_61143_(FACING).m_122434_()) {
            case X -> X_SHAPE;
            case Z -> Z_SHAPE;
            case Y -> Y_SHAPE;
        };
    }
}
