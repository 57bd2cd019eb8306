/*
 * Client particle that starts with an upward push and then settles. The constructor ignores any
 * spawn speed, scales the inherited f_107215_ and f_107217_ by 0.8, sets f_107216_ to a random
 * positive amount and picks a limit from 32 to 160. Each tick saves the current values, subtracts
 * 0.03 from f_107216_, moves by the three values through m_6257_, then damps them, more strongly
 * while f_107218_ is set. The Provider drops the speeds it receives.
 */
package com.belrador.mocreatures_revival.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class MoCUndeadParticle extends TextureSheetParticle {
    private MoCUndeadParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.f_107215_ *= 0.8;
        this.f_107216_ = this.f_107223_.m_188501_() * 0.4F + 0.05F;
        this.f_107217_ *= 0.8;
        this.m_107250_(0.01F, 0.01F);
        this.f_107226_ = 0.06F;
        // Math.random() lies in [0, 1), so the divisor lies in [0.2, 1.0) and the cast yields 32
        // to 160. For example, 0.5 gives 32 / 0.6 = 53.3, truncated to 53.
        this.f_107225_ = (int)(32.0 / (Math.random() * 0.8 + 0.2));
        this.f_107663_ *= 0.8F;
        this.m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // 0.03 is taken off before the move, so the upward value from the constructor, at least
        // 0.05, is worn down each tick. Halving it after the move shrinks whatever remains.
        this.f_107216_ -= 0.03;
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        this.f_107215_ *= 0.8;
        this.f_107216_ *= 0.5;
        this.f_107217_ *= 0.8;
        // Extra 0.7 damping on x and z while f_107218_ is true, giving 0.56 per tick in total.
        if (this.f_107218_) {
            this.f_107215_ *= 0.7;
            this.f_107217_ *= 0.7;
        }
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
            // Only the position reaches the particle; the speed arguments are dropped.
            return new MoCUndeadParticle(level, x, y, z, this.sprites);
        }
    }
}
