/*
 * Scatters mushroom patches on wyvern lair ground at or below the surface. The place method asks
 * findPatchAnchor for up to 12 anchors, and each anchor it finds seeds 2 to 4 nearby tries. Every
 * candidate spot, in both methods, must pass canPlaceMushroom. The feature reports success only
 * when at least one block was set.
 */
package com.belrador.mocreatures_revival.world;

import com.belrador.mocreatures_revival.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WyvernLairMushroomsFeature extends Feature<NoneFeatureConfiguration> {
    public WyvernLairMushroomsFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();
        int placed = 0;

        for (int i = 0; i < 12; ++i) {
            BlockPos anchor = findPatchAnchor(level, random, origin);
            if (anchor == null) {
                continue;
            }

            // Gives 2 to 4 tries per patch; a failed try is not repeated.
            int patchSize = 2 + random.m_188503_(3);
            for (int j = 0; j < patchSize; ++j) {
                // Offsets reach up to 2 blocks in x and z and 1 block in y from the anchor, and a
                // fresh state is drawn for each try, so one patch can mix both mushrooms.
                BlockPos pos = anchor.m_7918_(random.m_188503_(5) - 2, random.m_188503_(3) - 1, random.m_188503_(5) - 2);
                BlockState state = getState(random);
                if (canPlaceMushroom(level, pos, state)) {
                    level.m_7731_(pos, state, 2);
                    ++placed;
                }
            }
        }

        return placed > 0;
    }

    /**
     * Tries up to 10 columns within 12 blocks of the origin. It returns null when none has a valid
     * spot.
     */
    private BlockPos findPatchAnchor(WorldGenLevel level, RandomSource random, BlockPos origin) {
        for (int attempt = 0; attempt < 10; ++attempt) {
            int x = origin.m_123341_() + random.m_188503_(25) - 12;
            int z = origin.m_123343_() + random.m_188503_(25) - 12;
            int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            // The search band runs from one block above surfaceY down to 34 below it, never under
            // m_141937_() + 2; with surfaceY 64 and a deep world floor that is y 30 to 65.
            int maxY = surfaceY + 1;
            int minY = Math.max(level.m_141937_() + 2, surfaceY - 34);
            // A column whose surface sits at or near the world floor leaves no band and is
            // skipped.
            if (maxY <= minY) {
                continue;
            }

            // Starts at a random height in the band and scans down at most 36 blocks, stopping at
            // minY; with the band 30 to 65, a start at 50 checks y 50 down to 30.
            BlockPos pos = new BlockPos(x, maxY - random.m_188503_(maxY - minY + 1), z);
            for (int scan = 0; scan < 36 && pos.m_123342_() >= minY; ++scan, pos = pos.m_7495_()) {
                if (canPlaceMushroom(level, pos, getState(random))) {
                    return pos;
                }
            }
        }
        return null;
    }

    private BlockState getState(RandomSource random) {
        return (random.m_188503_(4) == 0 ? Blocks.f_50073_ : Blocks.f_50072_).m_49966_();
    }

    private boolean canPlaceMushroom(WorldGenLevel level, BlockPos pos, BlockState mushroom) {
        // The spot must pass m_46859_, and m_46803_ must give 12 or less there.
        if (!level.m_46859_(pos) || level.m_46803_(pos) > 12) {
            return false;
        }

        BlockState floor = level.m_8055_(pos.m_7495_());
        // The block below must be one of the listed floors and pass m_60783_ for its up face.
        if (!isNaturalWyvernFloor(floor) || !floor.m_60783_(level, pos.m_7495_(), Direction.UP)) {
            return false;
        }

        return mushroom.m_60710_(level, pos);
    }

    /**
     * The first eight blocks match isWyvernGround in the lake feature; the last three are accepted
     * only here.
     */
    private boolean isNaturalWyvernFloor(BlockState state) {
        return state.m_60713_(ModBlocks.WYVERN_GRASS.get())
                || state.m_60713_(ModBlocks.DIRT_WYVERN.get())
                || state.m_60713_(ModBlocks.LEGACY_BLOCKS.get("rock_wyvern_lair").get())
                || state.m_60713_(Blocks.f_50069_)
                || state.m_60713_(Blocks.f_50122_)
                || state.m_60713_(Blocks.f_50334_)
                || state.m_60713_(Blocks.f_50493_)
                || state.m_60713_(Blocks.f_49997_)
                || state.m_60713_(Blocks.f_152505_)
                || state.m_60713_(Blocks.f_49996_)
                || state.m_60713_(Blocks.f_49995_);
    }
}
