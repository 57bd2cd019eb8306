/*
 * Scatters single plant blocks over wyvern grass around a feature origin, leaving the counts and
 * the block choice to subclasses. Each of tries() attempts picks a random column within spread()
 * of the origin on X and Z and finds that column's surface. It then asks getState for a block and
 * keeps it only if canPlaceState accepts it there. Placement reports success when at least one
 * block was set.
 */
package com.belrador.mocreatures_revival.world;

import com.belrador.mocreatures_revival.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

abstract class WyvernLairSurfacePatchFeature extends Feature<NoneFeatureConfiguration> {
    WyvernLairSurfacePatchFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();
        int placed = 0;

        // Every attempt is independent, so two attempts may land on the same column; a taken
        // column then fails the emptiness check in findSurfacePlantPos.
        for (int i = 0; i < tries(); i++) {
            // nextInt(spread * 2 + 1) - spread gives an offset in [-spread, spread]; with spread 3
            // it draws 0..6 and shifts it to -3..3.
            int x = origin.m_123341_() + random.m_188503_(spread() * 2 + 1) - spread();
            int z = origin.m_123343_() + random.m_188503_(spread() * 2 + 1) - spread();
            BlockPos pos = findSurfacePlantPos(level, origin, x, z);
            if (pos != null) {
                // A fresh state is drawn per position, so a subclass can mix variants within one
                // patch.
                BlockState state = getState(random);
                if (canPlaceState(level, pos, state)) {
                    level.m_7731_(pos, state, 2);
                    placed++;
                }
            }
        }

        return placed > 0;
    }

    private BlockPos findSurfacePlantPos(WorldGenLevel level, BlockPos origin, int x, int z) {
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        // Columns whose surface is more than 18 blocks above or below the origin are skipped.
        if (Math.abs(y - origin.m_123342_()) > 18) {
            return null;
        }

        BlockPos pos = new BlockPos(x, y, z);
        if (level.m_46859_(pos) && level.m_8055_(pos.m_7495_()).m_60713_(ModBlocks.WYVERN_GRASS.get())) {
            return pos;
        }
        return null;
    }

    protected abstract int tries();

    protected abstract int spread();

    protected abstract BlockState getState(RandomSource random);

    /**
     * Overridable hook; by default it defers to the block state's own survival check at that spot.
     */
    protected boolean canPlaceState(WorldGenLevel level, BlockPos pos, BlockState state) {
        return state.m_60710_(level, pos);
    }
}
