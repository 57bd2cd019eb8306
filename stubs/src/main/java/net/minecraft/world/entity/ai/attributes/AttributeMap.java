// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

    @Nullable public AttributeInstance m_22146_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, supplier::m_22250_);
    }
    public boolean m_22171_(Attribute attribute) { return attributes.get(attribute) != null || supplier.m_22258_(attribute); }
    public double m_22181_(Attribute attribute) {
        AttributeInstance inst = attributes.get(attribute);
        return inst != null ? inst.m_22135_() : supplier.m_22245_(attribute);
    }
    public double m_22185_(Attribute attribute) {
        AttributeInstance inst = attributes.get(attribute);
        return inst != null ? inst.m_22115_() : supplier.m_22248_(attribute);
    }
    public void m_22159_(AttributeMap other) {
        for (AttributeInstance inst : other.attributes.values()) {
            AttributeInstance mine = m_22146_(inst.m_22099_());
            if (mine != null) mine.m_22102_(inst);
        }
    }
    public ListTag m_22180_() {
        ListTag list = new ListTag();
        for (AttributeInstance inst : attributes.values()) {
            if (inst == null) continue;
            CompoundTag tag = new CompoundTag();
            // Only name and base are saved, and the name is the description id; Minecraft uses the
            // registry key and also saves permanent modifiers.
            tag.m_128359_("Name", inst.m_22099_().m_22087_());
            tag.m_128347_("Base", inst.m_22115_());
            list.add(tag);
        }
        return list;
    }
    public void m_22168_(ListTag list) {
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            Attribute attribute = Attribute.byDescriptionId(tag.m_128461_("Name"));
            if (attribute == null) continue;
            AttributeInstance inst = m_22146_(attribute);
            // Modifiers are not restored here, unlike Minecraft.
            if (inst != null) inst.m_22100_(tag.m_128459_("Base"));
        }
    }
}
