// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;

/** The flat generator: one block state per y, from the level's bottom up, in every column. */
public class FlatLevelSource extends ChunkGenerator {
    private final List<BlockState> layers;

    public FlatLevelSource(List<BlockState> layers) { this.layers = List.copyOf(layers); }

    public List<BlockState> layers() { return layers; }
    @Override protected Codec<? extends ChunkGenerator> m_6909_() { return Codec.unit(this); }

    @Override public ChunkAccess m_213609_(ChunkAccess chunk) {
        int minY = chunk instanceof LevelChunk c ? c.m_141937_() : 0;
        int x0 = chunk.m_7697_().f_45578_ << 4, z0 = chunk.m_7697_().f_45579_ << 4;
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).m_60795_()) continue;
            for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) chunk.m_6978_(new BlockPos(x0 + x, minY + i, z0 + z), layers.get(i), false);
        }
        return chunk;
    }

    @Override public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level) {
        for (int i = layers.size() - 1; i >= 0; i--) if (type.isOpaque(layers.get(i))) return level.m_141937_() + i + 1;
        return level.m_141937_();
    }
}
