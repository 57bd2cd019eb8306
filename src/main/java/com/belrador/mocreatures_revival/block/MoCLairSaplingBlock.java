/*
 * A sapling that grows one of two lair trees, chosen when the block is built, and that can also be
 * placed on lair grass and dirt. Its grower returns a configured-feature key by name only, so the
 * tree's shape comes from whatever data registers that name.
 */
package com.belrador.mocreatures_revival.block;

import com.belrador.mocreatures_revival.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.AbstractMegaTreeGrower;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class MoCLairSaplingBlock extends SaplingBlock {
    public MoCLairSaplingBlock(boolean ogre, Properties properties) {
        // The anonymous grower captures the ogre flag, so a given sapling always asks for the same
        // tree: true gives ogre_lair_tree and false gives wyvern_lair_tree.
        super(new AbstractMegaTreeGrower() {
            @Override protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers) {
                return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("mo_creatures_revival", ogre ? "ogre_lair_tree" : "wyvern_lair_tree"));
            }
            // No key is given for the 2x2 planting path.
            @Override protected ResourceKey<ConfiguredFeature<?, ?>> m_213566_(RandomSource random) { return null; }
        }, properties);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // The four lair soils are accepted first; any other block falls back to the soil rules of
        // the vanilla sapling.
        return state.m_60713_(ModBlocks.WYVERN_GRASS.get()) || state.m_60713_(ModBlocks.DIRT_WYVERN.get())
                || state.m_60713_(ModBlocks.OGRE_GRASS.get()) || state.m_60713_(ModBlocks.DIRT_OGRE.get()) || super.m_6266_(state, level, pos);
    }
}
