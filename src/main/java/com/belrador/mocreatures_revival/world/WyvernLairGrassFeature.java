/*
 * Sets up the surface patch base class for wyvern lair tall grass with 24 tries, a spread of 7 and
 * a single block state.
 */
package com.belrador.mocreatures_revival.world;

import com.belrador.mocreatures_revival.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WyvernLairGrassFeature extends WyvernLairSurfacePatchFeature {
    public WyvernLairGrassFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    protected int tries() {
        return 24;
    }

    @Override
    protected int spread() {
        return 7;
    }

    @Override
    protected BlockState getState(RandomSource random) {
        // The random source is not consulted, so every call gives the default state of the
        // tall_grass_wyvern_lair legacy block.
        return ModBlocks.LEGACY_BLOCKS.get("tall_grass_wyvern_lair").get().m_49966_();
    }
}
