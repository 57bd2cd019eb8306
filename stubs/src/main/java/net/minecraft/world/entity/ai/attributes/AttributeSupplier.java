// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    public AttributeSupplier(Map<Attribute, AttributeInstance> instances) { this.instances = Map.copyOf(instances); }

    public static Builder m_22244_() { return new Builder(); }

    private AttributeInstance instance(Attribute attribute) {
        AttributeInstance inst = instances.get(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return inst;
    }
    public double m_22245_(Attribute attribute) { return instance(attribute).m_22135_(); }
    public double m_22248_(Attribute attribute) { return instance(attribute).m_22115_(); }
    @Nullable public AttributeInstance m_22250_(Attribute attribute) {
        AttributeInstance src = instances.get(attribute);
        if (src == null) return null;
        AttributeInstance copy = new AttributeInstance(attribute);
        copy.m_22102_(src);
        return copy;
    }
    public boolean m_22258_(Attribute attribute) { return instances.containsKey(attribute); }
    public Map<Attribute, AttributeInstance> instances() { return instances; }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new LinkedHashMap<>();

        public Builder() {}
        public Builder(AttributeSupplier from) { builder.putAll(from.instances); }

        public Builder m_22266_(Attribute attribute) { builder.put(attribute, new AttributeInstance(attribute)); return this; }
        public Builder m_22268_(Attribute attribute, double value) {
            AttributeInstance inst = new AttributeInstance(attribute);
            inst.m_22100_(value);
            builder.put(attribute, inst);
            return this;
        }
        public boolean hasAttribute(Attribute attribute) { return builder.containsKey(attribute); }
        /**
         * Nothing freezes the default instances here; in Minecraft building marks them frozen, and
         * changing one afterward throws UnsupportedOperationException.
         */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(builder); }
    }
}
