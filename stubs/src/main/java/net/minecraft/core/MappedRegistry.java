// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new java.util.IdentityHashMap<>();
    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    /**
     * Writes are always accepted here, while the host throws IllegalStateException when something
     * is added after its registry is frozen.
     */
    public Holder.Reference<T> m_255290_(ResourceKey<T> k, T value) { byId.put(k.m_135782_(), value); byValue.put(value, k.m_135782_()); return new Holder.Reference<>(k, value); }
    public Holder.Reference<T> register(ResourceLocation id, T value) { return m_255290_(ResourceKey.m_135785_(key, id), value); }
    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
    public ResourceLocation m_7981_(T value) { return byValue.get(value); }
    public T m_7745_(ResourceLocation id) { return byId.get(id); }
    public Set<ResourceLocation> m_6566_() { return byId.keySet(); }
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
