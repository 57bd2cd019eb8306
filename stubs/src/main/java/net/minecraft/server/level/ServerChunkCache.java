// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private final ServerLevel level;
    private final ChunkGenerator generator;
    public ServerChunkCache(ServerLevel level, ChunkGenerator generator) { this.level = level; this.generator = generator; }
    /** getChunkNow: only an already loaded chunk, else null. */
    public LevelChunk m_7131_(int x, int z) { return level.loadedChunk(x, z); }
    public LevelChunk m_62227_(int x, int z, boolean load) { return level.m_6325_(x, z); }
    public ChunkGenerator m_8481_() { return generator; }
    public ServerLevel m_7653_() { return level; }
}
