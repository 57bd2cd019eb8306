// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final ServerChunkCache chunkSource;
    private final StructureManager structureManager = new StructureManager();
    private final long seed;
    private final ChunkMap chunkMap = new ChunkMap(this);
    private final RandomState randomState = new RandomState();
    private final Set<Long> filled = new HashSet<>(), decorated = new HashSet<>();
    private int generating;
    public ChunkMap chunkMap() { return chunkMap; }

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType type, ChunkGenerator generator, long seed) {
        super(dimension, false, server != null ? server.m_206579_() : net.minecraft.core.RegistryAccess.f_243945_, type);
        this.server = server; this.seed = seed;
        this.chunkSource = new ServerChunkCache(this, generator);
        if (generator != null) this.biome = null;
    }
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { this(server, dimension, DimensionType.OVERWORLD, null, 0L); }

    public MinecraftServer m_7654_() { return server; }
    public ServerLevel m_6018_() { return this; }
    public long m_7328_() { return seed; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    public ServerChunkCache m_7726_() { return chunkSource; }
    public StructureManager m_215010_() { return structureManager; }
    /** Natural spawning happens only in loaded chunks. */
    public boolean m_201916_(ChunkPos pos) { return chunks.containsKey(pos.m_45588_()); }
    /** The chunk if it is loaded, else null (nothing is loaded or generated). */
    public net.minecraft.world.level.chunk.LevelChunk loadedChunk(int x, int z) { return chunks.get(ChunkPos.m_45589_(x, z)); }
    /**
     * A chunk made for the first time is filled by this level's chunk generator, if it has one, and it and the chunks around it are
     * decorated with their biome's features, as the host decorates a chunk's neighbours before the chunk is full; so no later
     * decoration reaches into a loaded chunk. While chunks generate, the chunks their features reach are filled with terrain only.
     */
    @Override public net.minecraft.world.level.chunk.LevelChunk m_6325_(int x, int z) {
        boolean fresh = !chunks.containsKey(ChunkPos.m_45589_(x, z));
        net.minecraft.world.level.chunk.LevelChunk chunk = super.m_6325_(x, z);
        if (fresh && generator() != null) {
            generating++;
            try {
                for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) decorate(x + dx, z + dz);
            } finally {
                generating--;
            }
        }
        if (fresh && chunkMap != null) chunkMap.loaded(chunk);
        return chunk;
    }
    private ChunkGenerator generator() { return chunkSource == null ? null : chunkSource.m_8481_(); }
    /** The generator's terrain of chunk x, z, once. */
    private void fill(int x, int z) {
        if (filled.add(ChunkPos.m_45589_(x, z)))
            generator().m_213974_(Runnable::run, Blender.m_190153_(), randomState, structureManager, new net.minecraft.world.level.chunk.LevelChunk(this, new ChunkPos(x, z))).join();
    }
    /** The terrain and then the features of chunk x, z, once. */
    private void decorate(int x, int z) {
        if (!decorated.add(ChunkPos.m_45589_(x, z))) return;
        fill(x, z);
        generator().m_213609_(this, new net.minecraft.world.level.chunk.LevelChunk(this, new ChunkPos(x, z)), structureManager);
    }
    /** With a generator, reading or writing a block first makes (and so generates) its chunk, as the host loads it; during generation, its terrain only. */
    private void loadChunkAt(BlockPos pos) {
        if (generator() == null || m_151570_(pos)) return;
        if (generating > 0) fill(pos.m_123341_() >> 4, pos.m_123343_() >> 4); else m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }
    /** The biome at a position comes from the generator's biome source (unless one was set for the whole level). */
    @Override public Holder<Biome> m_204166_(BlockPos pos) {
        return biome != null || generator() == null ? super.m_204166_(pos) : generator().m_62218_().biomeAt(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }
    @Override public net.minecraft.world.level.block.state.BlockState m_8055_(BlockPos pos) { loadChunkAt(pos); return super.m_8055_(pos); }
    @Override public boolean m_7731_(BlockPos pos, net.minecraft.world.level.block.state.BlockState state, int flags) { loadChunkAt(pos); return super.m_7731_(pos, state, flags); }
    public List<ServerPlayer> m_6907_() { List<ServerPlayer> out = new ArrayList<>(); for (Entity e : entities) if (e instanceof ServerPlayer p && !p.m_213877_()) out.add(p); return out; }
    public Iterable<Entity> m_8583_() { return new ArrayList<>(entities); }
    public Entity m_8791_(UUID id) { for (Entity e : entities) if (e.m_20148_().equals(id)) return e; return null; }
    /**
     * Sends the particles to each player of this level within 32 blocks and answers how many it reached. In
     * single-player the client's level of this dimension gets them as the host's client spreads them: with a
     * count of 0 one particle moving at speed times the spread, else count particles scattered by the spread,
     * each moving at a random multiple of the speed.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int reached = 0;
        for (ServerPlayer player : m_6907_()) {
            if (player.m_20275_(x, y, z) >= 32.0D * 32.0D) continue;
            reached++;
            net.minecraft.client.multiplayer.ClientLevel client = net.minecraft.client.Minecraft.m_91087_().f_91073_;
            if (!(server instanceof net.minecraft.client.server.IntegratedServer single) || single.player() != player || client == null || !client.m_46472_().equals(dimension)) continue;
            net.minecraft.util.RandomSource r = client.f_46441_;
            if (count == 0) client.m_7106_(type, x, y, z, speed * dx, speed * dy, speed * dz);
            for (int i = 0; i < count; i++) {
                client.m_7106_(type, x + r.m_188583_() * dx, y + r.m_188583_() * dy, z + r.m_188583_() * dz, r.m_188583_() * speed, r.m_188583_() * speed, r.m_188583_() * speed);
            }
        }
        return reached;
    }
    public boolean m_8764_(Entity player) { return m_7967_(player); }
    public void m_8834_(ServerPlayer player) { m_7967_(player); }

    /** One server tick: clocks advance, every entity (riders too) ticks once, removed ones go. */
    public void tick() {
        tickTime();
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) continue;
            e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }
}
