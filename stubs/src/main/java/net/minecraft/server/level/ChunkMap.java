// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkDataEvent;
import net.minecraftforge.event.level.ChunkEvent;

/** A level's loaded chunks and their saved data; loading and saving post Forge's chunk events. */
public class ChunkMap {
    private final ServerLevel level;
    private final List<LevelChunk> loaded = new ArrayList<>();
    private final Map<Long, CompoundTag> saved = new HashMap<>();

    public ChunkMap(ServerLevel level) { this.level = level; }

    /** A chunk came into the level: its saved data (empty for a new chunk) is read, then it counts as loaded. */
    public void loaded(LevelChunk chunk) {
        CompoundTag data = saved.get(chunk.m_7697_().m_45588_());
        loaded.add(chunk);
        MinecraftForge.EVENT_BUS.post(new ChunkDataEvent.Load(chunk, level, data == null ? new CompoundTag() : data));
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, level, data == null));
    }

    /** Writes every loaded chunk: each gets a fresh tag that listeners fill, kept as its saved data. */
    public void saveAll() {
        for (LevelChunk chunk : new ArrayList<>(loaded)) {
            CompoundTag data = new CompoundTag();
            MinecraftForge.EVENT_BUS.post(new ChunkDataEvent.Save(chunk, level, data));
            saved.put(chunk.m_7697_().m_45588_(), data);
            chunk.m_8092_(false);
        }
    }

    public List<LevelChunk> loadedChunks() { return loaded; }
    public CompoundTag savedData(long chunkKey) { return saved.get(chunkKey); }
}
