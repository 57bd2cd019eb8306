// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
    private final BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory;
    private final S any;
    StateDefinition(O owner, List<Property<?>> props, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        this.owner = owner; this.properties = props; this.factory = factory;
        Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();
        for (Property<?> p : props) first.put(p, p.defaultValue());
        this.any = state(first);
    }
    /**
     * Makes states on first request for any value map, while the real definition builds every
     * combination up front.
     */
    public S state(Map<Property<?>, Comparable<?>> values) { return states.computeIfAbsent(Map.copyOf(values), v -> factory.apply(owner, new LinkedHashMap<>(values))); }
    public S m_61090_() { return any; }
    public O m_61091_() { return owner; }
    public List<Property<?>> m_61092_props() { return properties; }
    public java.util.Collection<Property<?>> m_61092_() { return properties; }
    public Property<?> m_61081_(String name) { for (Property<?> p : properties) if (p.m_61708_().equals(name)) return p; return null; }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> props = new ArrayList<>();
        public Builder(O owner) { this.owner = owner; }
        /**
         * Drops repeats quietly, while the real builder throws on a duplicate property name.
         */
        public Builder<O, S> m_61104_(Property<?>... p) { for (Property<?> x : p) if (!props.contains(x)) props.add(x); return this; }
        public StateDefinition<O, S> m_61101_(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) { return new StateDefinition<>(owner, props, factory); }
    }
}
