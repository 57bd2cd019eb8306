/*
 * Places the particle each tick at its spawn point plus its velocity scaled by a curve in its age,
 * rather than accumulating motion, so it drifts out and returns to the origin. Its size grows on
 * an ease-out curve and its sky light rises with the fourth power of its age. The colour is read
 * once from the nearest golem's colorFX channels 1 to 3, or falls back to a fixed blue.
 */
package com.belrador.mocreatures_revival.client.particle;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityGolem;

import java.util.Comparator;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.AABB;

/**
 * Vacuum effect — the particle's position is recomputed each tick from its
 * origin along its spawn velocity, moving out and then back in while it grows
 * and brightens. Colour is taken from the nearest golem in range, or a default
 * blue when there is none.
 */
public class MoCVacuumParticle extends TextureSheetParticle {

 /**
  * Fixed spawn point; every tick's position is measured from here.
  */
 private final double originX, originY, originZ;

 private MoCVacuumParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
  super(level, x, y, z, vx, vy, vz);
  this.originX = x;
  this.originY = y;
  this.originZ = z;
  this.f_107215_ = vx;
  this.f_107216_ = vy;
  this.f_107217_ = vz;

  // Searches an 8 by 10 by 8 box centred on the spawn point and picks the golem with the least
  // squared distance; an empty box gives null.
  MoCEntityGolem nearest = level.m_45976_(MoCEntityGolem.class, new AABB(x - 4, y - 5, z - 4, x + 4, y + 5, z + 4))
          .stream().min(Comparator.comparingDouble(g -> g.m_20275_(x, y, z))).orElse(null);
  this.f_107227_ = nearest == null ? 65.0F/255.0F : nearest.colorFX(1);
  this.f_107228_ = nearest == null ? 157.0F/255.0F : nearest.colorFX(2);
  this.f_107229_ = nearest == null ? 254.0F/255.0F : nearest.colorFX(3);
  // Lifetime is 30 to 39 ticks.
  this.f_107225_ = 30 + this.f_107223_.m_188503_(10);
  this.f_107663_ = (f_107223_.m_188501_() * 0.2F + 0.5F) * 0.1F;
  this.m_108335_(spriteSet);
 }

 @Override
 public void m_5989_() {
  // Saving the old position lets rendering interpolate between ticks.
  this.f_107209_ = this.f_107212_;
  this.f_107210_ = this.f_107213_;
  this.f_107211_ = this.f_107214_;
  // With t = age/lifetime, pull = 1 + t - 2t²: 1 at t=0, a peak of 1.125 at t=0.25, and 0 at t=1,
  // which brings the particle back to its origin.
  float pull = 1.0F + ((float) this.f_107224_ / (float) this.f_107225_) - 2.0F * ((float) this.f_107224_ / (float) this.f_107225_) * ((float) this.f_107224_ / (float) this.f_107225_);
  this.f_107212_ = this.originX + this.f_107215_ * pull;
  // The lift of 1 - t starts the particle one block higher and lowers it to origin height.
  this.f_107213_ = this.originY + this.f_107216_ * pull + 1.0F - ((float) this.f_107224_ / (float) this.f_107225_);
  this.f_107214_ = this.originZ + this.f_107217_ * pull;
  // The age is compared before it is incremented, so the particle lives lifetime + 1 ticks.
  if (this.f_107224_++ >= this.f_107225_) {
   this.m_107274_();
  }
 }

 @Override
 public float m_5902_(float partialTick) {
  final float progress = ((float) this.f_107224_ + partialTick) / (float) this.f_107225_;
  // The size is 0 at spawn and full at the end; at progress 0.5 it is 0.75 of full.
  return this.f_107663_ * (1.0F - (1.0F - progress) * (1.0F - progress));
 }

 public int m_6355_(float partialTick) {
  int light = super.m_6355_(partialTick);
  float progress = (float) this.f_107224_ / (float) this.f_107225_;
  progress = progress * progress * progress * progress;
  int block = light & 255;
  int sky = light >> 16 & 255;
  // The sky light occupies bits 16 to 23 and gains up to 240; at half life 0.5⁴ × 240 = 15 is
  // added.
  sky += (int) (progress * 15.0F * 16.0F);
  if (sky > 240) {
   sky = 240;
  }

  return block | sky << 16;
 }

 @Override
 public ParticleRenderType m_7556_() {
  return ParticleRenderType.f_107431_;
 }

 public static class Provider implements ParticleProvider<SimpleParticleType> {

  private final SpriteSet sprites;

  public Provider(SpriteSet sprites) {
   this.sprites = sprites;
  }

  @Override
  public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
   return new MoCVacuumParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
  }
 }
}
