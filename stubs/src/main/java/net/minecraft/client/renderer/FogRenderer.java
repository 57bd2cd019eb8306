// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.renderer;

public class FogRenderer {
    /** Sets up the fog for the camera: the plain distances (near at 90% of far), then mods may change them. */
    public static net.minecraftforge.client.event.ViewportEvent.RenderFog setupFog(net.minecraft.client.Camera camera, FogMode mode,
            net.minecraft.world.level.material.FogType type, float renderDistance, float partialTick) {
        net.minecraftforge.client.event.ViewportEvent.RenderFog event = new net.minecraftforge.client.event.ViewportEvent.RenderFog(
                mode, type, camera, partialTick, renderDistance * 0.9F, renderDistance, com.mojang.blaze3d.shaders.FogShape.CYLINDER);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    public enum FogMode {
        FOG_SKY, FOG_TERRAIN
    }
}
