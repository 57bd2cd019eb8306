package com.belrador.mocreatures_revival.block;

import com.belrador.mocreatures_revival.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tall grass of the wyvern lair. It grows on the lair's grass and dirt as well as on the ground
 * vanilla tall grass accepts, so the lair's generation can place it after a survival check.
 */
public class MoCBlockTallWyvernGrass extends TallGrassBlock {
    public MoCBlockTallWyvernGrass(Properties properties) {
        super(properties);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60713_(ModBlocks.WYVERN_GRASS.get()) || state.m_60713_(ModBlocks.DIRT_WYVERN.get())
                || super.m_6266_(state, level, pos);
    }
}
