// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T>, HolderLookup<T> {
    ResourceKey<? extends Registry<T>> m_123023_();
    ResourceLocation m_7981_(T value);
    T m_7745_(ResourceLocation id);
    Set<ResourceLocation> m_6566_();
    default T m_6246_(ResourceKey<T> key) { return key == null ? null : m_7745_(key.m_135782_()); }
    default boolean m_7804_(ResourceLocation id) { return m_7745_(id) != null; }
    default Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(m_7745_(id)); }
    default Optional<ResourceKey<T>> m_7854_(T value) { ResourceLocation id = m_7981_(value); return id == null ? Optional.empty() : Optional.of(ResourceKey.m_135785_(m_123023_(), id)); }
    /**
     * Each call builds a new Reference, while the host returns the one stored at registration, so
     * == between holders works there but not here.
     */
    default Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) { T v = m_6246_(key); return v == null ? Optional.empty() : Optional.of(new Holder.Reference<>(key, v)); }
    default Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> key) { return m_203636_(key); }
    default Holder.Reference<T> m_246971_(ResourceKey<T> key) { return m_203636_(key).orElseThrow(() -> new IllegalStateException("Missing key in " + m_123023_() + ": " + key)); }
    default Holder<T> m_263177_(T value) { return m_7854_(value).<Holder<T>>map(k -> new Holder.Reference<>(k, value)).orElse(Holder.m_205709_(value)); }
    default HolderLookup<T> m_255303_() { return this; }
}
