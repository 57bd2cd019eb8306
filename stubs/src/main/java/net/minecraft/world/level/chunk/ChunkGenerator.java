// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.chunk;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class ChunkGenerator {
    protected abstract Codec<? extends ChunkGenerator> m_6909_();
    /** Fills a freshly made chunk's terrain blocks; ServerLevel calls it once per new chunk. */
    public abstract ChunkAccess m_213609_(ChunkAccess chunk);
    /** The height of the column's top (first free y above the terrain) this generator makes at x, z. */
    public abstract int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level);
    public WeightedRandomList<MobSpawnSettings.SpawnerData> m_223133_(Holder<Biome> biome, StructureManager structures, MobCategory category, BlockPos pos) {
        return biome.m_203334_().m_47518_().m_151798_(category);
    }
}
