// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Attribute {
    private static final Map<String, Attribute> BY_ID = new ConcurrentHashMap<>();
    private final double defaultValue;
    private boolean syncable;
    private final String descriptionId;

    protected Attribute(String descriptionId, double defaultValue) {
        this.defaultValue = defaultValue;
        this.descriptionId = descriptionId;
        BY_ID.putIfAbsent(descriptionId, this);
    }

    /**
     * Lookup by description id exists only in this stub; Minecraft finds attributes through its
     * registry.
     */
    public static Attribute byDescriptionId(String id) { return BY_ID.get(id); }
    public double m_22082_() { return defaultValue; }
    public boolean m_22086_() { return syncable; }
    public Attribute m_22084_(boolean syncable) { this.syncable = syncable; return this; }
    public double m_6740_(double value) { return value; }
    public String m_22087_() { return descriptionId; }
    @Override public String toString() { return descriptionId; }
}
