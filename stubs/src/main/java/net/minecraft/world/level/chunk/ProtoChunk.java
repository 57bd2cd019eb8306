// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public abstract class ProtoChunk extends ChunkAccess {
    protected ProtoChunk(ChunkPos pos) { super(pos); }
}
