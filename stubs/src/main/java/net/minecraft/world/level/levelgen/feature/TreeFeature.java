// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

/**
 * A straight trunk with blob foliage at its top: it grows only where its feature size finds every
 * block free up to one above the trunk, and the ground under the trunk becomes the dirt provider's
 * block unless it is dirt (the host keeps the blocks of its dirt tag but grass; the lair grounds are
 * not in it).
 */
public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature(Codec<TreeConfiguration> codec) { super(codec); }

    @Override
    public boolean m_142674_(FeaturePlaceContext<TreeConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        RandomSource random = ctx.m_225041_();
        BlockPos origin = ctx.m_159777_();
        TreeConfiguration c = ctx.m_159778_();
        int height = c.baseHeight + random.m_188503_(c.heightRandA + 1) + random.m_188503_(c.heightRandB + 1);
        for (int y = 0; y <= height + 1; y++) {
            int size = y < c.sizeLimit ? c.lowerSize : c.upperSize;
            for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-size, y, -size), origin.m_7918_(size, y, size))) {
                BlockState state = level.m_8055_(pos);
                if (!free(state) && !state.m_204336_(BlockTags.f_13106_)) return false;
            }
        }
        if (c.forceDirt || !level.m_8055_(origin.m_7495_()).m_60713_(Blocks.f_50493_)) level.m_7731_(origin.m_7495_(), c.dirt, 19);
        for (int y = 0; y < height; y++) level.m_7731_(origin.m_6630_(y), c.trunk, 19);
        BlockPos top = origin.m_6630_(height);
        for (int y = c.foliageOffset; y >= c.foliageOffset - c.foliageHeight; y--) {
            int r = Math.max(c.foliageRadius - 1 - y / 2, 0);
            for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) {
                // The row's corners are skipped on its top layer and by chance below it.
                if (Math.abs(dx) == r && Math.abs(dz) == r && (random.m_188503_(2) == 0 || y == 0)) continue;
                BlockPos pos = top.m_7918_(dx, y, dz);
                if (free(level.m_8055_(pos))) level.m_7731_(pos, c.foliage, 19);
            }
        }
        return true;
    }

    /** Air, leaves or a replaceable plant, as the host's valid tree position. */
    private static boolean free(BlockState state) {
        return state.m_60795_() || state.m_204336_(BlockTags.f_13035_) || state.m_247087_();
    }
}
