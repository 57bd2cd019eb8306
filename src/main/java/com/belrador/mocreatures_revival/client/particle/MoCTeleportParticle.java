/*
 * Client particle whose position is recomputed every tick from its fixed spawn point rather than
 * stepped forward. The constructor stores x, y and z as that origin, keeps the x and z speeds and
 * five times the y speed, and sets f_107225_ to 70 plus a random integer term. Each tick saves
 * f_107212_–f_107214_ into f_107209_–f_107211_, derives a quadratic factor from f_107224_ and
 * f_107225_, and places the particle at the origin plus speed times that factor, with an extra y
 * term that shrinks over time. m_107274_ is called once the counter reaches the limit.
 */
package com.belrador.mocreatures_revival.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class MoCTeleportParticle extends TextureSheetParticle {
    /**
     * Spawn coordinates kept as the fixed origin. Every tick's position is measured from them, so
     * nothing accumulated in earlier ticks carries over.
     */
    private final double portalX;
    private final double portalY;
    private final double portalZ;

    private MoCTeleportParticle(ClientLevel level, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        // Zero speeds go to the superclass. The passed speeds are assigned directly afterwards,
        // with the y speed multiplied by 5.
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.f_107227_ = 0.73828125F;
        this.f_107228_ = 0.4296875F;
        this.f_107229_ = 0.89453125F;
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed * 5.0;
        this.f_107217_ = zSpeed;
        this.portalX = x;
        this.portalY = y;
        this.portalZ = z;
        this.f_107225_ = this.f_107223_.m_188503_(10) + 70;
        this.f_107663_ *= 0.9F;
        this.m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // Age is offset by half the limit, so progress runs from 0.5 on the first tick to 1.5 at
        // the limit.
        float acceleratedAge = (float)this.f_107224_ + (float)this.f_107225_ / 2.0F;
        float progress = acceleratedAge / (float)this.f_107225_;
        float ageFactor = progress;
        // This computes ageFactor = 1 - (5p² - p). With p = 0.5 it is 0.25, with p = 1.0 it is -3,
        // and with p = 1.5 it is -8.75. The offset along the speed therefore first shrinks, then
        // flips sign and grows.
        ageFactor = -ageFactor + ageFactor * ageFactor * 5.0F;
        ageFactor = 1.0F - ageFactor;
        this.f_107212_ = this.portalX + this.f_107215_ * ageFactor;
        // The (1 - progress) term adds +0.5 to y at the start and -0.5 at the limit, on top of the
        // speed-driven offset.
        this.f_107213_ = this.portalY + this.f_107216_ * ageFactor + (1.0F - progress);
        this.f_107214_ = this.portalZ + this.f_107217_ * ageFactor;
        // The post-increment compares the old count, so m_107274_ runs on the tick where the count
        // already equals f_107225_ before being incremented.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        }
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            return new MoCTeleportParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
