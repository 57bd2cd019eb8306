/*
 * Spawns a pale violet mote that keeps the velocity it was given and rises slightly, then fades
 * and shrinks until its 16 to 25 tick life ends. The Provider builds one mote per spawn request
 * from the shared sprite set, and each tick recomputes the transparency from the mote's age.
 */
package com.belrador.mocreatures_revival.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class MoCVanishParticle extends TextureSheetParticle {
    private MoCVanishParticle(ClientLevel level, double x, double y, double z,
                              double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        // The burst speed is kept and the mote drifts slowly upward, with no gravity or collision.
        this.f_107215_ = xSpeed;
        // The extra 0.02 per tick adds a slow rise on top of the burst velocity.
        this.f_107216_ = ySpeed + 0.02;
        this.f_107217_ = zSpeed;
        this.f_107219_ = false;
        this.f_107226_ = 0.0F;
        // Pale violet, a little different per mote.
        this.f_107227_ = 0.75F + this.f_107223_.m_188501_() * 0.2F;
        this.f_107228_ = 0.55F + this.f_107223_.m_188501_() * 0.2F;
        this.f_107229_ = 1.0F;
        // The random bound of 10 yields 0 to 9, so the life lasts 16 to 25 ticks.
        this.f_107225_ = 16 + this.f_107223_.m_188503_(10);
        this.m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Fades and shrinks over its life, so the burst thins out as it spreads.
        float fade = 1.0F - (float)this.f_107224_ / (float)this.f_107225_;
        // Uses the age after the base tick has advanced it: 8 of 16 ticks gives alpha 0.5. The
        // clamp keeps alpha from going negative.
        this.f_107230_ = Math.max(0.0F, fade);
        // The shrink compounds each tick, so after 20 ticks the size is about 0.44 of the start.
        this.f_107663_ *= 0.96F;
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
            return new MoCVanishParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
