// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.core.registries;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class BuiltInRegistries {
    private BuiltInRegistries() {}
    public static final Registry<EntityType<?>> f_256780_ = new ForgeBacked<>(Registries.f_256939_, () -> ForgeRegistries.ENTITY_TYPES, id -> null);
    public static final Registry<Item> f_257033_ = new ForgeBacked<>(Registries.f_256913_, () -> ForgeRegistries.ITEMS, id -> null);
    public static final Registry<Block> f_256975_ = new ForgeBacked<>(Registries.f_256747_, () -> ForgeRegistries.BLOCKS,
            id -> "minecraft".equals(id.m_135827_()) ? Blocks.BY_NAME.get(id.m_135815_()) : null);

    public static Registry<?> byKey(ResourceLocation registryName) {
        for (Registry<?> r : new Registry<?>[] {f_256780_, f_257033_, f_256975_}) if (r.m_123023_().m_135782_().equals(registryName)) return r;
        return null;
    }

    /** Answers from the Forge registry of the same name; vanilla entries the stand-in keeps outside Forge come from the fallback. */
    static final class ForgeBacked<T> implements Registry<T> {
        private final ResourceKey<? extends Registry<T>> key;
        private final Supplier<IForgeRegistry<T>> forge;
        private final Function<ResourceLocation, T> fallback;
        ForgeBacked(ResourceKey<? extends Registry<T>> key, Supplier<IForgeRegistry<T>> forge, Function<ResourceLocation, T> fallback) { this.key = key; this.forge = forge; this.fallback = fallback; }
        public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
        /**
         * A value that is not registered gives null here, while the host's defaulted registries
         * give their default key instead.
         */
        public ResourceLocation m_7981_(T value) {
            ResourceLocation id = forge.get().getKey(value);
            if (id == null && value instanceof Block b && b.name.startsWith("minecraft:")) id = new ResourceLocation("minecraft", b.name.substring(10));
            return id;
        }
        /**
         * An unknown id gives null here unless the fallback supplies a vanilla block, whereas the
         * host's block, item and entity-type registries are defaulted and return their default
         * entry.
         */
        public T m_7745_(ResourceLocation id) { T v = forge.get().getValue(id); return v != null ? v : fallback.apply(id); }
        public Set<ResourceLocation> m_6566_() { return new HashSet<>(forge.get().getKeys()); }
        public Iterator<T> iterator() { return forge.get().getValues().iterator(); }
    }
}
