// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.resources.model;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(String namespace, String path, String variant) {
        super(namespace, path);
        // The variant is kept as given, while the host lowercases it, so "Inventory" and
        // "inventory" differ here but match there.
        this.variant = variant;
    }

    public ModelResourceLocation(ResourceLocation location, String variant) {
        this(location.m_135827_(), location.m_135815_(), variant);
    }

    public String m_119448_() {
        return variant;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelResourceLocation other && super.equals(other) && variant.equals(other.variant);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), variant);
    }

    @Override
    public String toString() {
        return super.toString() + "#" + variant;
    }
}
