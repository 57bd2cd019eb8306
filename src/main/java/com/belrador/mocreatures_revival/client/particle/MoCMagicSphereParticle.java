package com.belrador.mocreatures_revival.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.Vec3;

/**
 * Magic Sphere effect: a small, short-lived, full-bright sprite that keeps its
 * spawn velocity without friction and fades out over its lifetime.
 */
public class MoCMagicSphereParticle extends TextureSheetParticle {

    /** {@code diamond=true} routes the particle through {@link #color(boolean,
  *  float)}'s cyan ramp; {@code false} gives the warm gold palette. */
 public record Provider(SpriteSet sprites, boolean diamond) implements ParticleProvider<SimpleParticleType> {
  @Override
  public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
   return new MoCMagicSphereParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites, this.diamond);
  }
 }

 private MoCMagicSphereParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites, boolean diamond) {
  // Zero speeds go to the base constructor so its random jitter can't bend the motion; the real
  // spawn velocity is written just below.
  super(level, x, y, z, 0, 0, 0);
  // Motion comes straight from the spawn call; no collision.
  this.f_107215_ = xSpeed;
  this.f_107216_ = ySpeed;
  this.f_107217_ = zSpeed;
  this.f_107219_ = false;
  // friction (not gravity) is what pulls speed back toward zero each tick; 1 = no friction.
  this.f_172258_ = 1F;
  // One random shade in [0, 1) drives all three channels, so every mote stays on the same colour
  // ramp.
  Vec3 c = color(diamond, this.f_107223_.m_188501_());
  this.f_107227_ = (float) c.f_82479_;
  this.f_107228_ = (float) c.f_82480_;
  this.f_107229_ = (float) c.f_82481_;
  // The base constructor only seeds the size; set ours after super() call.
  this.f_107663_ = 0.065F + this.f_107223_.m_188501_() * 0.025F;
  // With a three-tick life, the fade in tick steps alpha to 2/3, then 1/3, then 0.
  this.f_107225_ = 3;
  this.m_108335_(sprites);
 }

 /**
  * The shade is expected in [0, 1]. Gold runs from (1.0, 0.62, 0.04) up to (1.0, 0.95, 0.25); cyan
  * runs from (0.12, 0.8, 0.95) up to (0.55, 1.0, 1.0).
  */
 public static Vec3 color(boolean diamond, float shade) {
  // Warm gold base (RGB ~255/160/10) for the basic variant, brightened by the per-particle shade so
  // individual motes don't all look identical. Diamond variant swaps in a cyan ramp instead.
  return diamond ? new Vec3(
          0.12F + 0.43F * shade,
          0.8F + 0.20F * shade,
          0.95F + 0.05F * shade)
          : new Vec3(
          1.0F,
          0.62F + 0.33F * shade,
          0.04F + 0.21F * shade);
 }

 @Override
 public int m_6355_(float partialTick) {
  // Full-bright: the particle ignores the level's light at its position.
  return 0xF000F0;
 }

 @Override
 public void m_5989_() {
  super.m_5989_();
  // Fade out linearly over the particle's lifetime.
  this.f_107230_ = Math.max(0F, 1 - (float) this.f_107224_ / this.f_107225_);
 }

 @Override
 public ParticleRenderType m_7556_() {
  return ParticleRenderType.f_107431_;
 }
}
