// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.chunk;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** A level's generator: its biome source, the terrain of a new chunk (fill from noise) and the decoration step. */
public abstract class ChunkGenerator {
    protected final BiomeSource f_62137_;

    public ChunkGenerator(BiomeSource biomeSource) { this.f_62137_ = biomeSource; }

    protected abstract Codec<? extends ChunkGenerator> m_6909_();
    public BiomeSource m_62218_() { return f_62137_; }
    public abstract CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random, StructureManager structures, ChunkAccess chunk);
    public abstract int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random);
    public abstract NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random);
    public abstract void m_213679_(WorldGenRegion region, long seed, RandomState random, BiomeManager biomes, StructureManager structures, ChunkAccess chunk, GenerationStep.Carving step);
    public abstract void m_214194_(WorldGenRegion region, StructureManager structures, RandomState random, ChunkAccess chunk);
    public abstract void m_6929_(WorldGenRegion region);
    public abstract int m_6331_();
    public abstract int m_6337_();
    public abstract int m_142062_();
    public abstract void m_213600_(List<String> lines, RandomState random, BlockPos pos);

    /** Decoration: the placed features of the chunk's biome, step by step, from the chunk's bottom corner, each with its own seeded random. */
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structures) {
        ChunkPos pos = chunk.m_7697_();
        BlockPos origin = new BlockPos(pos.m_45604_(), level.m_141937_(), pos.m_45605_());
        // Only the biome at the chunk's centre column, at the level's bottom, chooses the features
        // here, and each random is seeded by this formula; the host collects every biome in and
        // around the chunk, seeds through its decoration and feature seeds, and also places
        // structures in each step.
        List<List<PlacedFeature>> steps = f_62137_.biomeAt(origin.m_123341_() + 8, origin.m_123342_(), origin.m_123343_() + 8).m_203334_().features();
        for (int step = 0; step < steps.size(); step++) {
            for (int i = 0; i < steps.get(step).size(); i++) {
                RandomSource random = RandomSource.m_216335_(level.m_7328_() ^ pos.m_45588_() * 341873128712L + step * 10000L + i);
                steps.get(step).get(i).m_226369_(level, this, random, origin);
            }
        }
    }

    /**
     * Structures and the position are ignored here, unlike the host, which lets a structure at the
     * position override the biome's spawns.
     */
    public WeightedRandomList<MobSpawnSettings.SpawnerData> m_223133_(Holder<Biome> biome, StructureManager structures, MobCategory category, BlockPos pos) {
        return biome.m_203334_().m_47518_().m_151798_(category);
    }
}
