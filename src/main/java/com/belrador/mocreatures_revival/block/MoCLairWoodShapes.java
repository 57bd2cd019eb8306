/*
 * Stair, slab and fence variants of lair wood that keep the shape and behaviour of their vanilla
 * bases. All three report the same fire numbers, read from two shared constants, so they burn
 * alike.
 */
package com.belrador.mocreatures_revival.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class MoCLairWoodShapes {
    /**
     * How readily fire consumes the block; this is the same value the planks block in this package
     * returns.
     */
    private static final int FLAMMABILITY = 20;
    /**
     * How readily nearby fire catches the block; this also matches the plank value.
     */
    private static final int FIRE_SPREAD_SPEED = 5;

    /**
     * The class only holds the nested block types, so it is never instantiated.
     */
    private MoCLairWoodShapes() {}

    public static final class Stairs extends StairBlock {
        /**
         * baseState gives the state of the block the stairs are modelled on, passed as a supplier
         * rather than as a ready state.
         */
        public Stairs(Supplier<BlockState> baseState, Properties properties) {
            super(baseState, properties);
        }

        @Override
        public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
            return FLAMMABILITY;
        }

        @Override
        public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
            return FIRE_SPREAD_SPEED;
        }
    }

    public static final class Slab extends SlabBlock {
        public Slab(Properties properties) {
            super(properties);
        }

        @Override
        public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
            return FLAMMABILITY;
        }

        @Override
        public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
            return FIRE_SPREAD_SPEED;
        }
    }

    public static final class Fence extends FenceBlock {
        public Fence(Properties properties) {
            super(properties);
        }

        @Override
        public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
            return FLAMMABILITY;
        }

        @Override
        public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
            return FIRE_SPREAD_SPEED;
        }
    }
}
