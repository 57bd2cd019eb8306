// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface RegistryAccess {
    RegistryAccess f_243945_ = new Simple();
    <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key);
    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) { return this.<E>m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key)); }
    default <E> HolderLookup<E> m_255025_(ResourceKey<? extends Registry<? extends E>> key) { return this.<E>m_175515_(key); }

    /** Registries kept per key; BuiltInRegistries answer first, data-driven ones (damage types...) are made on first use. */
    class Simple implements RegistryAccess {
        private final Map<ResourceLocation, Registry<?>> registries = new HashMap<>();
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<?> builtIn = net.minecraft.core.registries.BuiltInRegistries.byKey(key.m_135782_());
            if (builtIn != null) return Optional.of((Registry<E>) builtIn);
            return Optional.of((Registry<E>) registries.computeIfAbsent(key.m_135782_(), k -> new MappedRegistry<>((ResourceKey) key)));
        }
    }
}
