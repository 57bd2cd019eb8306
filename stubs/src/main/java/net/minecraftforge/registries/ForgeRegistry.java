// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.*;

/** A registry keeping name -> value and value -> name, in order of registering. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> names = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override
    public ResourceLocation getRegistryName() { return key.m_135782_(); }

    @Override
    public void register(String key, V value) {
        // A name without a namespace falls under minecraft here, whereas Forge's registry prefixes
        // it with the active mod's namespace.
        register(new ResourceLocation(key), value);
    }

    @Override
    public synchronized void register(ResourceLocation name, V value) {
        if (value == null) throw new NullPointerException("Can not register a null value: " + name);
        if (values.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name + " in " + getRegistryName());
        values.put(name, value);
        names.put(value, name);
        // As Forge's item callback does, a block item becomes its block's item.
        if (value instanceof net.minecraft.world.item.BlockItem item) net.minecraft.world.level.block.Block.ITEM_BY_BLOCK.put(item.m_40614_(), item);
    }

    @Override
    public boolean containsKey(ResourceLocation key) { return values.containsKey(key); }

    @Override
    public boolean containsValue(V value) { return names.containsKey(value); }

    @Override
    public boolean isEmpty() { return values.isEmpty(); }

    @Override
    public V getValue(ResourceLocation key) { return values.get(key); }

    @Override
    public ResourceLocation getKey(V value) { return names.get(value); }

    @Override
    public Optional<ResourceKey<V>> getResourceKey(V value) {
        ResourceLocation name = names.get(value);
        return name == null ? Optional.empty() : Optional.of(ResourceKey.m_135785_(key, name));
    }

    @Override
    public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(values.keySet()); }

    @Override
    public Collection<V> getValues() { return Collections.unmodifiableCollection(values.values()); }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> out = new LinkedHashSet<>();
        values.forEach((k, v) -> out.add(new AbstractMap.SimpleImmutableEntry<>(ResourceKey.m_135785_(key, k), v)));
        return out;
    }

    @Override
    public Iterator<V> iterator() { return getValues().iterator(); }

    @Override
    public String toString() { return "Registry[" + getRegistryName() + "]"; }
}
