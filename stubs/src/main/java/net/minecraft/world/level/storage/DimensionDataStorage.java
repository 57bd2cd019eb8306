// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** Saved data per name; saved tags are kept here (in memory) so that a later load reads them back. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        SavedData d = cache.get(name);
        if (d == null) {
            CompoundTag tag = saved.get(name);
            d = tag != null ? load.apply(tag.m_128469_("data")) : create.get();
            cache.put(name, d);
        }
        return (T) d;
    }
    public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String name) {
        if (cache.containsKey(name)) return (T) cache.get(name);
        CompoundTag tag = saved.get(name);
        if (tag == null) return null;
        T d = load.apply(tag.m_128469_("data")); cache.put(name, d); return d;
    }
    public void m_164855_(String name, SavedData data) { cache.put(name, data); }
    public void m_78151_() {
        for (Map.Entry<String, SavedData> e : cache.entrySet()) {
            if (!e.getValue().m_77764_()) continue;
            CompoundTag root = new CompoundTag();
            root.m_128365_("data", e.getValue().m_7176_(new CompoundTag()));
            saved.put(e.getKey(), root);
            e.getValue().m_77760_(false);
        }
    }
    /** Forgets the live objects so that the next computeIfAbsent loads from what was saved. */
    public void reload() { m_78151_(); cache.clear(); }
}
