/*
 * Client particle that keeps 0.35 of the spawn speeds plus a small random term, takes f_107225_ as
 * 14 plus a random integer term, and picks its sprite from the SpriteSet. Each tick runs the
 * inherited update first, then damps the three speed-derived fields by 0.88 and sets f_107230_ to
 * a linear fade driven by f_107224_ over f_107225_. The nested Provider holds one SpriteSet and
 * builds a particle for each request, passing position and speeds straight through.
 */
package com.belrador.mocreatures_revival.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class MoCStarParticle extends TextureSheetParticle {
    private MoCStarParticle(ClientLevel level, double x, double y, double z,
                            double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        // Only 0.35 of each incoming speed is kept. The y term adds a random amount scaled by
        // 0.06, while x and z add one shifted by 0.5 before scaling by 0.05.
        this.f_107215_ = xSpeed * 0.35 + (this.f_107223_.m_188500_() - 0.5) * 0.05;
        this.f_107216_ = ySpeed * 0.35 + this.f_107223_.m_188500_() * 0.06;
        this.f_107217_ = zSpeed * 0.35 + (this.f_107223_.m_188500_() - 0.5) * 0.05;
        this.f_107227_ = 1.0F;
        this.f_107228_ = 0.92F + this.f_107223_.m_188501_() * 0.08F;
        this.f_107229_ = 0.45F + this.f_107223_.m_188501_() * 0.30F;
        this.f_107226_ = -0.015F;
        this.f_107225_ = 14 + this.f_107223_.m_188503_(14);
        this.f_107663_ *= 0.55F + this.f_107223_.m_188501_() * 0.45F;
        this.m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        // Damping is applied after the inherited update on every tick, so after n ticks the
        // factors compound to 0.88^n, which is about 0.28 after 10 ticks.
        super.m_5989_();
        this.f_107215_ *= 0.88;
        this.f_107216_ *= 0.88;
        this.f_107217_ *= 0.88;
        // Linear fade from 1 toward 0: with f_107225_ at 20 and f_107224_ at 5 the result is 0.75.
        // Math.max keeps it from going negative once f_107224_ passes the limit.
        float fade = 1.0F - (float)this.f_107224_ / (float)this.f_107225_;
        this.f_107230_ = Math.max(0.0F, fade);
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Factory given the SpriteSet once. Every particle it creates shares that same SpriteSet and
     * receives position and speeds unchanged.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            return new MoCStarParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
