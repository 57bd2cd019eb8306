// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.annotation.Nullable;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final java.util.Set<UUID> permanent = new java.util.HashSet<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.m_22082_();
    }

    public Attribute m_22099_() { return attribute; }
    public double m_22115_() { return baseValue; }
    /**
     * Changes notify no one here; Minecraft marks the instance dirty so its map can sync it.
     */
    public void m_22100_(double value) { this.baseValue = value; }
    public Collection<AttributeModifier> m_22122_() { return modifiers.values(); }
    @Nullable public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    public boolean m_22109_(AttributeModifier modifier) { return modifiers.containsKey(modifier.m_22209_()); }
    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }
    public void m_22125_(AttributeModifier modifier) { m_22118_(modifier); permanent.add(modifier.m_22209_()); }
    public void m_22130_(AttributeModifier modifier) { m_22120_(modifier.m_22209_()); }
    public void m_22120_(UUID id) { modifiers.remove(id); permanent.remove(id); }
    /**
     * Reports and removes any modifier with this id; Minecraft does so only for a permanent one
     * and leaves transient modifiers in place.
     */
    public boolean m_22127_(UUID id) { boolean had = modifiers.containsKey(id); m_22120_(id); return had; }
    public void m_22132_() { modifiers.clear(); permanent.clear(); }
    public double m_22135_() {
        double base = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) base += m.m_22218_();
        double value = base;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0D + m.m_22218_();
        return attribute.m_6740_(value);
    }
    public void m_22102_(AttributeInstance other) {
        this.baseValue = other.baseValue;
        this.modifiers.clear();
        this.modifiers.putAll(other.modifiers);
        this.permanent.clear();
        this.permanent.addAll(other.permanent);
    }
}
