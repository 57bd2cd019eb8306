package com.belrador.mocreatures_revival.world;

import com.belrador.mocreatures_revival.ModBlocks;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Terrain of the wyvern_lair dimension: lair rock below, three layers of wyvern dirt, wyvern grass
 * on top. The grass lies at y 61..67 (66 at the origin), a gentle swell fixed by x and z alone, so
 * WyvernLairWorldGen's surface search, its origin portal scan (y 56..71) and the portal staff's
 * footing check (5x5 within 2 blocks) all find it near (0, 68, 0). Decoration is left to the
 * features that the biome source's biome places.
 */
public class WyvernLairChunkGenerator extends ChunkGenerator {
    /** The only setting is the biome source, read from the dimension's "biome_source". */
    public static final Codec<WyvernLairChunkGenerator> CODEC = BiomeSource.f_47888_.fieldOf("biome_source")
            .xmap(WyvernLairChunkGenerator::new, ChunkGenerator::m_62218_).codec();

    private static final int BASE_HEIGHT = 64;
    private static final int DIRT_DEPTH = 3;
    /** Rock reaches down to this y, or to the level's bottom if that is higher. */
    private static final int FLOOR_Y = 0;

    public WyvernLairChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    /** The y of the wyvern grass block of column x, z. */
    public static int surfaceY(int x, int z) {
        return BASE_HEIGHT + (int) Math.round(1.5D * Math.sin(x / 24.0D) + 1.5D * Math.cos(z / 24.0D));
    }

    /** The state at y of a column whose grass lies at top; null below the rock and above the grass. */
    private static BlockState stateAt(int y, int top, int bottom) {
        if (y < bottom || y > top) {
            return null;
        }
        return y == top ? ModBlocks.WYVERN_GRASS.get().m_49966_() : y >= top - DIRT_DEPTH ? ModBlocks.DIRT_WYVERN.get().m_49966_()
                : ModBlocks.LEGACY_BLOCKS.get("rock_wyvern_lair").get().m_49966_();
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random, StructureManager structures, ChunkAccess chunk) {
        int x0 = chunk.m_7697_().m_45604_();
        int z0 = chunk.m_7697_().m_45605_();
        int bottom = Math.max(chunk.m_141937_(), FLOOR_Y);
        for (int x = x0; x < x0 + 16; ++x) {
            for (int z = z0; z < z0 + 16; ++z) {
                int top = Math.min(surfaceY(x, z), chunk.m_151558_() - 1);
                for (int y = bottom; y <= top; ++y) {
                    chunk.m_6978_(new BlockPos(x, y, z), stateAt(y, top, bottom), false);
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return Math.min(surfaceY(x, z), level.m_151558_() - 1) + 1;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
        BlockState[] column = new BlockState[level.m_141928_()];
        int top = Math.min(surfaceY(x, z), level.m_151558_() - 1);
        for (int i = 0; i < column.length; ++i) {
            BlockState state = stateAt(level.m_141937_() + i, top, Math.max(level.m_141937_(), FLOOR_Y));
            column[i] = state == null ? Blocks.f_50016_.m_49966_() : state;
        }
        return new NoiseColumn(level.m_141937_(), column);
    }

    /** The lair has no carvers, no surface rules and no mobs placed with the terrain. */
    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState random, BiomeManager biomes, StructureManager structures, ChunkAccess chunk, GenerationStep.Carving step) {
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structures, RandomState random, ChunkAccess chunk) {
    }

    @Override
    public void m_6929_(WorldGenRegion region) {
    }

    @Override
    public int m_6331_() {
        return 256;
    }

    @Override
    public int m_6337_() {
        return 63;
    }

    @Override
    public int m_142062_() {
        return FLOOR_Y;
    }

    @Override
    public void m_213600_(List<String> lines, RandomState random, BlockPos pos) {
    }
}
