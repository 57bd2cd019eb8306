// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

// A named render type for a texture; nothing is drawn with it.
public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public String name() {
        return name;
    }

    public ResourceLocation texture() {
        return texture;
    }

    /**
     * Every call makes a new, never-equal object; the host shares one solid type and caches the
     * cutout, translucent and eyes types per texture.
     */
    public static RenderType m_110451_() {
        return new RenderType("solid", new ResourceLocation("minecraft", "textures/atlas/blocks.png"));
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110452_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull_z_offset", texture);
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType("eyes", texture);
    }

    public static RenderType m_110436_(ResourceLocation texture, float u, float v) {
        return new RenderType("energy_swirl " + u + "," + v, texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
