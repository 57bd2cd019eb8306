// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in host side: every registry by name, and firing the RegisterEvents. */
public final class GameData {
    private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    private GameData() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ForgeRegistry<T> getRegistry(ResourceKey<? extends Registry<T>> key) {
        return (ForgeRegistry<T>) REGISTRIES.computeIfAbsent(key.m_135782_(), k -> new ForgeRegistry<>((ResourceKey<Registry<T>>) key));
    }

    /** The registry of that name, or null. */
    public static synchronized ForgeRegistry<?> getRegistry(ResourceLocation name) {
        return REGISTRIES.get(name);
    }

    public static synchronized List<ForgeRegistry<?>> getRegistries() {
        return new ArrayList<>(REGISTRIES.values());
    }

    /** Posts a RegisterEvent for every known registry (blocks, then items, then the rest) on the bus. */
    public static void fireRegisterEvents(IEventBus bus) {
        net.minecraft.world.item.Items.all(); // the vanilla items and features are registered first, as in the host's bootstrap
        java.util.Objects.requireNonNull(net.minecraft.world.level.levelgen.feature.Feature.f_65760_);
        List<ForgeRegistry<?>> order = new ArrayList<>();
        List<ForgeRegistry<?>> all = getRegistries();
        for (String first : new String[]{"minecraft:block", "minecraft:fluid", "minecraft:item"}) {
            for (ForgeRegistry<?> r : all) if (r.getRegistryName().toString().equals(first)) order.add(r);
        }
        for (ForgeRegistry<?> r : all) if (!order.contains(r)) order.add(r);
        for (ForgeRegistry<?> r : order) {
            bus.post(new RegisterEvent(r.getRegistryKey(), r));
        }
    }
}
