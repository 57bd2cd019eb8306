// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

// The client's level: a client-side Level whose particles go to the client's particle engine.
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    public float m_46722_(float partialTick) {
        return m_46471_() ? 1.0F : 0.0F;
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        m_7107_(options, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public void m_7107_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Minecraft.m_91087_().f_91061_.createParticle(options, this, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
