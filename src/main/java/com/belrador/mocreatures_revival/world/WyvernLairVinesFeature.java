/*
 * Grows vines in a single column, starting at the placement origin and climbing one block per step
 * until y reaches 128 or the level's top, whichever is lower. Each empty position gets one vine
 * attached to the first horizontal neighbour that can carry it. A non-empty position instead
 * shifts the column sideways at random. The result reports whether any vine was set.
 */
package com.belrador.mocreatures_revival.world;

import com.belrador.mocreatures_revival.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WyvernLairVinesFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * When true, a vine may attach only to the ogre-lair log or leaf blocks; the one-argument
     * constructor leaves it false, which allows any acceptable support.
     */
    private final boolean ogreTreesOnly;

    public WyvernLairVinesFeature(Codec<NoneFeatureConfiguration> codec) {
        this(codec, false);
    }

    public WyvernLairVinesFeature(Codec<NoneFeatureConfiguration> codec, boolean ogreTreesOnly) {
        super(codec);
        this.ogreTreesOnly = ogreTreesOnly;
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos pos = context.m_159777_();
        boolean placed = false;
        // The cap of min(128, top) means a level with top 320 stops at y 127, and one with top 64
        // stops at y 63.
        for (; pos.m_123342_() < Math.min(128, level.m_151558_()); pos = pos.m_7494_()) {
            if (level.m_46859_(pos)) {
                for (Direction direction : Direction.Plane.HORIZONTAL) {
                    BlockPos support = pos.m_121945_(direction);
                    if (this.ogreTreesOnly) {
                        BlockState state = level.m_8055_(support);
                        if (!state.m_60713_(ModBlocks.LEGACY_BLOCKS.get("ogre_lair_log").get())
                                && !state.m_60713_(ModBlocks.LEGACY_BLOCKS.get("leaves_ogre_lair").get())
                                && !state.m_60713_(ModBlocks.LEAVES_OGRE_LAIR_SOLID.get())) {
                            continue;
                        }
                    }
                    // The loop breaks at the first acceptable support even when no vine is set, so
                    // each position gets at most one vine face.
                    if (VineBlock.m_57853_(level, support, direction)) {
                        if (level.m_180807_(pos)) {
                            level.m_7731_(pos, Blocks.f_50191_.m_49966_().m_61124_(VineBlock.m_57883_(direction), true), 2);
                            placed = true;
                        }
                        break;
                    }
                }
            } else {
                // Each offset is the difference of two values 0 to 3, so x and z each move between
                // -3 and 3, most often by 0. For example, 2 minus 0 moves 2. The loop's upward
                // step still follows.
                pos = pos.m_7918_(random.m_188503_(4) - random.m_188503_(4), 0, random.m_188503_(4) - random.m_188503_(4));
            }
        }
        return placed;
    }
}
