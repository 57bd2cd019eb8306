package com.belrador.mocreatures_revival.world;

import com.belrador.mocreatures_revival.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Terrain of the wyvern_lair dimension: lair rock below, three layers of wyvern dirt, wyvern grass
 * on top. The grass lies at y 61..67 (66 at the origin), a gentle swell fixed by x and z alone, so
 * WyvernLairWorldGen's surface search, its origin portal scan (y 56..71) and the portal staff's
 * footing check (5x5 within 2 blocks) all find it near (0, 68, 0). Decoration is left to the
 * features and WyvernLairWorldGen.
 */
public class WyvernLairChunkGenerator extends ChunkGenerator {
    /** The generator has no settings, so its codec always yields a fresh generator. */
    public static final Codec<WyvernLairChunkGenerator> CODEC = Codec.unit(WyvernLairChunkGenerator::new);

    private static final int BASE_HEIGHT = 64;
    private static final int DIRT_DEPTH = 3;
    /** Rock reaches down to this y, or to the level's bottom if that is higher. */
    private static final int FLOOR_Y = 0;

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    /** The y of the wyvern grass block of column x, z. */
    public static int surfaceY(int x, int z) {
        return BASE_HEIGHT + (int) Math.round(1.5D * Math.sin(x / 24.0D) + 1.5D * Math.cos(z / 24.0D));
    }

    @Override
    public ChunkAccess m_213609_(ChunkAccess chunk) {
        BlockState rock = ModBlocks.LEGACY_BLOCKS.get("rock_wyvern_lair").get().m_49966_();
        BlockState dirt = ModBlocks.DIRT_WYVERN.get().m_49966_();
        BlockState grass = ModBlocks.WYVERN_GRASS.get().m_49966_();
        int x0 = chunk.m_7697_().m_45604_();
        int z0 = chunk.m_7697_().m_45605_();
        int bottom = Math.max(chunk.m_141937_(), FLOOR_Y);
        for (int x = x0; x < x0 + 16; ++x) {
            for (int z = z0; z < z0 + 16; ++z) {
                int top = Math.min(surfaceY(x, z), chunk.m_151558_() - 1);
                for (int y = bottom; y <= top; ++y) {
                    BlockState state = y == top ? grass : y >= top - DIRT_DEPTH ? dirt : rock;
                    chunk.m_6978_(new BlockPos(x, y, z), state, false);
                }
            }
        }
        return chunk;
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level) {
        return Math.min(surfaceY(x, z), level.m_151558_() - 1) + 1;
    }
}
