// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType f_107429_ = new Named("TERRAIN_SHEET");
    ParticleRenderType f_107430_ = new Named("PARTICLE_SHEET_OPAQUE");
    ParticleRenderType f_107431_ = new Named("PARTICLE_SHEET_TRANSLUCENT");

    record Named(String name) implements ParticleRenderType {
    }
}
