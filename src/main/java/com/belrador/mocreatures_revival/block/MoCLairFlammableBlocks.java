/*
 * Three block types that differ from their vanilla bases only in how they burn. Each overrides the
 * Forge flammability hook, which sets how readily a burning block is consumed, and the fire-spread
 * hook, which sets how readily nearby fire catches it, with fixed numbers.
 */
package com.belrador.mocreatures_revival.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class MoCLairFlammableBlocks {

    public static class Log extends RotatedPillarBlock {
        public Log(Properties properties) { super(properties); }
        /**
         * Logs burn slowly, with 5 for both values, so a burning log lasts longer than burning
         * planks or leaves.
         */
        @Override public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 5; }
        @Override public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 5; }
    }

    public static class Planks extends Block {
        public Planks(Properties properties) { super(properties); }
        /**
         * Planks catch fire at the same rate as logs but burn away four times as readily.
         */
        @Override public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 20; }
        @Override public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 5; }
    }

    public static class Leaves extends LeavesBlock {
        public Leaves(Properties properties) { super(properties); }
        /**
         * Leaves are the most flammable of the three, with 60 to burn away and 30 to catch.
         */
        @Override public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 60; }
        @Override public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 30; }
    }
}
