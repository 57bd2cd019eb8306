// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public abstract class AbstractTreeGrower {
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers);

    /** Grows the tree: the sapling gives way to the configured feature of its key, and comes back if the feature places nothing. */
    public boolean m_222000_(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) {
        ResourceKey<ConfiguredFeature<?, ?>> key = m_213888_(random, false);
        ConfiguredFeature<?, ?> feature = key == null ? null : level.m_9598_().m_175515_(Registries.f_256911_).m_6246_(key);
        if (feature == null) return false;
        BlockState fluid = level.m_6425_(pos).m_76188_();
        level.m_7731_(pos, fluid, 4);
        if (feature.m_224953_(level, generator, random, pos)) return true;
        level.m_7731_(pos, state, 4);
        return false;
    }
}
