// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen.feature;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class FeaturePlaceContext<FC extends FeatureConfiguration> {
    private final Optional<ConfiguredFeature<?, ?>> topFeature;
    private final WorldGenLevel level;
    private final ChunkGenerator generator;
    private final RandomSource random;
    private final BlockPos origin;
    private final FC config;
    public FeaturePlaceContext(Optional<ConfiguredFeature<?, ?>> top, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin, FC config) {
        this.topFeature = top; this.level = level; this.generator = generator; this.random = random; this.origin = origin; this.config = config;
    }
    public Optional<ConfiguredFeature<?, ?>> m_190935_() { return topFeature; }
    public WorldGenLevel m_159774_() { return level; }
    public ChunkGenerator m_159775_() { return generator; }
    public RandomSource m_225041_() { return random; }
    public BlockPos m_159777_() { return origin; }
    public FC m_159778_() { return config; }
}
