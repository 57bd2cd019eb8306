// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MissingMappingsEvent extends Event {
    public enum Action { DEFAULT, IGNORE, WARN, FAIL, REMAP }

    /** Missing names per registry name. */
    private final Map<ResourceLocation, List<Mapping<?>>> mappings;

    public MissingMappingsEvent(Map<ResourceLocation, List<Mapping<?>>> mappings) {
        this.mappings = mappings;
    }

    @SuppressWarnings("unchecked")
    public <T> List<Mapping<T>> getMappings(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        List<Mapping<T>> out = new ArrayList<>();
        for (Mapping<?> m : mappings.getOrDefault(registryKey.m_135782_(), List.of())) {
            if (m.getKey().m_135827_().equals(namespace)) out.add((Mapping<T>) m);
        }
        return out;
    }

    public List<Mapping<?>> getAllMappings(ResourceKey<? extends Registry<?>> registryKey) {
        return new ArrayList<>(mappings.getOrDefault(registryKey.m_135782_(), List.of()));
    }

    public static class Mapping<T> {
        private final ResourceLocation key;
        private Action action = Action.DEFAULT;
        private T target;

        public Mapping(ResourceLocation key) {
            this.key = key;
        }

        public ResourceLocation getKey() { return key; }

        public void ignore() { action = Action.IGNORE; }

        public void warn() { action = Action.WARN; }

        public void fail() { action = Action.FAIL; }

        /**
         * Forge checks that the target is non-null and registered before remapping, while this
         * stub stores any target.
         */
        public void remap(T target) {
            this.target = target;
            action = Action.REMAP;
        }

        public Action getAction() { return action; }

        public T getTarget() { return target; }
    }
}
