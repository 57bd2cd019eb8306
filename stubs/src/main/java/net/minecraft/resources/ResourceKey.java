// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike the game's ResourceKey, this stub offers no codec or cast method.
 */
public class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> KEYS = new ConcurrentHashMap<>();
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> of(ResourceLocation registryName, ResourceLocation location) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(registryName + " / " + location, k -> new ResourceKey<>(registryName, location));
    }

    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, ResourceLocation location) {
        return of(registry.location, location);
    }
    public static <T> ResourceKey<net.minecraft.core.Registry<T>> m_135788_(ResourceLocation location) {
        return of(new ResourceLocation("minecraft", "root"), location);
    }
    public ResourceLocation m_135782_() { return location; }
    public ResourceLocation m_211136_() { return registryName; }
    public boolean m_135783_(ResourceKey<? extends net.minecraft.core.Registry<?>> registry) { return registryName.equals(registry.location); }

    @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
