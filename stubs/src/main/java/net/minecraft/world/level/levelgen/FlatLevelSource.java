// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.blending.Blender;

/** The flat generator: one biome, one block state per y, from the level's bottom up, in every column. */
public class FlatLevelSource extends ChunkGenerator {
    private final List<BlockState> layers;

    public FlatLevelSource(List<BlockState> layers, Holder<Biome> biome) { super(new FixedBiomeSource(biome)); this.layers = List.copyOf(layers); }

    public List<BlockState> layers() { return layers; }
    /**
     * Decodes every input to this very generator, unlike the host's codec, which reads flat
     * settings.
     */
    @Override protected Codec<? extends ChunkGenerator> m_6909_() { return Codec.unit(this); }

    @Override public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random, StructureManager structures, ChunkAccess chunk) {
        int x0 = chunk.m_7697_().m_45604_(), z0 = chunk.m_7697_().m_45605_();
        // Layers above the chunk's height are not cut off here, unlike the host, which stops at
        // the chunk's height and updates its worldgen heightmaps as it fills.
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).m_60795_()) continue;
            for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) chunk.m_6978_(new BlockPos(x0 + x, chunk.m_141937_() + i, z0 + z), layers.get(i), false);
        }
        return CompletableFuture.completedFuture(chunk);
    }

    @Override public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        for (int i = layers.size() - 1; i >= 0; i--) if (type.isOpaque(layers.get(i))) return level.m_141937_() + i + 1;
        return level.m_141937_();
    }
    @Override public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) { return new NoiseColumn(level.m_141937_(), layers.toArray(new BlockState[0])); }
    @Override public void m_213679_(WorldGenRegion region, long seed, RandomState random, BiomeManager biomes, StructureManager structures, ChunkAccess chunk, GenerationStep.Carving step) {}
    @Override public void m_214194_(WorldGenRegion region, StructureManager structures, RandomState random, ChunkAccess chunk) {}
    @Override public void m_6929_(WorldGenRegion region) {}
    @Override public int m_6331_() { return 384; }
    @Override public int m_6337_() { return -63; }
    @Override public int m_142062_() { return 0; }
    @Override public void m_213600_(List<String> lines, RandomState random, BlockPos pos) {}
}
