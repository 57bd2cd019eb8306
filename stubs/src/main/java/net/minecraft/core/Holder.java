// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();
    default T get() { return m_203334_(); }
    Optional<ResourceKey<T>> m_203543_();
    /**
     * In the host a Direct holder always answers false for tags. Here the value itself is also
     * checked against the tag.
     */
    default boolean m_203656_(TagKey<T> tag) { return TagKey.m_contains(tag, m_203334_()) || m_203543_().map(k -> TagKey.m_contains(tag, k)).orElse(false); }
    default boolean m_203565_(ResourceKey<T> key) { return m_203543_().map(key::equals).orElse(false); }
    default boolean m_203373_(ResourceLocation id) { return m_203543_().map(k -> k.m_135782_().equals(id)).orElse(false); }
    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {
        public T m_203334_() { return value; }
        public Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }
    }
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        public Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }
        public static <T> Reference<T> of(ResourceKey<T> key, T value) { return new Reference<>(key, value); }
        public T m_203334_() { return value; }
        public ResourceKey<T> m_205785_() { return key; }
        public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }
        public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
