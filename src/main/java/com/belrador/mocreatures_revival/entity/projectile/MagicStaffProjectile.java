/*
 * A staff bolt that moves by its unchanged velocity each tick and carries diamond and transform
 * flags, which are synced, saved and sent as spawn data, with transform only ever set alongside
 * diamond. Server ticks age the bolt out, detect hits and pass them to the hit handlers, which
 * damage or polymorph the target, remove the bolt and signal clients to draw the impact burst. On
 * clients each tick draws a particle shell placed by shellPoint.
 */
package com.belrador.mocreatures_revival.entity.projectile;

import com.belrador.mocreatures_revival.MoCStaffPolymorph;
import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModParticles;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;

/**
 * A gold/diamond staff bolt that flies straight, expires after 80 ticks and is
 * wrapped in a rotating shell of spell particles
 * ({@code staff_gold_fx}/{@code staff_diamond_fx}). Gold bolts deal damage;
 * diamond bolts with transform enabled polymorph the struck mob instead.
 */
public class MagicStaffProjectile extends Projectile implements IEntityAdditionalSpawnData {
  private static final EntityDataAccessor<Boolean> DIAMOND =
    SynchedEntityData.m_135353_(MagicStaffProjectile.class, EntityDataSerializers.f_135035_);
  private static final EntityDataAccessor<Boolean> TRANSFORM =
    SynchedEntityData.m_135353_(MagicStaffProjectile.class, EntityDataSerializers.f_135035_);

  public MagicStaffProjectile(EntityType<? extends MagicStaffProjectile> type, Level level) {
    super(type, level);
  }

  public MagicStaffProjectile(Level level, LivingEntity owner, boolean diamond, boolean transform) {
    this(ModEntities.MAGIC_STAFF_PROJECTILE.get(), level);
    this.m_5602_(owner);
    f_19804_.m_135381_(DIAMOND, diamond);
    f_19804_.m_135381_(TRANSFORM, diamond && transform);
  }

  @Override
  protected void m_8097_() {
    f_19804_.m_135372_(DIAMOND, false);
    f_19804_.m_135372_(TRANSFORM, false);
  }

  public boolean isDiamond() {
    return f_19804_.m_135370_(DIAMOND);
  }

  public boolean isTransforming() {
    return f_19804_.m_135370_(TRANSFORM);
  }

  /**
   * Gold bolts hit for 6 and diamond bolts that don't transform hit for 7; a transforming bolt
   * deals no damage.
   */
  public float damage() {
    return isDiamond() ? 7.0F : 6.0F;
  }

  /** One sunflower-spaced point on the unit sphere, rotated by an age-dependent angle. */
  public static Vec3 shellPoint(int i, int count, double phase) {
    // Spreads count points evenly in height and turns each by the golden angle, then tumbles them
    // about two axes at 0.22 and 0.132 per unit of phase and scales to radius 0.35: i 0, count 32,
    // phase 0 gives y 0.969, r 0.248, point (0.087, 0.339, 0).
    double y = 1.0D - (2.0D * (i + 0.5D)) / count;
    double r = Math.sqrt(1.0D - y * y);
    double theta = Math.PI * i * (3.0D - Math.sqrt(5.0D));
    double x = Math.cos(theta) * r;
    double z = Math.sin(theta) * r;
    // two-axis rotation so the shell tumbles
    double cx = x * Math.cos(phase * 0.22D) - y * Math.sin(phase * 0.22D);
    double cy = x * Math.sin(phase * 0.22D) + y * Math.cos(phase * 0.22D);
    double cz = z;
    double cy2 = cy * Math.cos(phase * 0.22D * 0.6D) - cz * Math.sin(phase * 0.22D * 0.6D);
    double cz2 = cy * Math.sin(phase * 0.22D * 0.6D) + cz * Math.cos(phase * 0.22D * 0.6D);
    return new Vec3(cx, cy2, cz2).m_82490_(0.35D);
  }

  /** Particle shell around the bolt in flight, a burst on impact. */
  private void particles(boolean impact) {
    int count = impact ? 48 : 32;
    SimpleParticleType fx = isDiamond() ? ModParticles.STAFF_DIAMOND_FX.get() : ModParticles.STAFF_GOLD_FX.get();
    for (int i = 0; i < count; i++) {
      Vec3 p = shellPoint(i, count, f_19797_);
      // In flight, particles share the bolt's velocity so the shell keeps pace; on impact, each
      // flies outward at 0.3 times its offset, about 0.105 per tick.
      Vec3 v = impact ? p.m_82490_(0.30D) : this.m_20184_();
      this.m_9236_().m_7106_(fx, this.m_20185_() + p.f_82479_, this.m_20186_() + p.f_82480_,
        this.m_20189_() + p.f_82481_, v.f_82479_, v.f_82480_, v.f_82481_);
    }
  }

  @Override
  public void m_8119_() {
    super.m_8119_();
    if (!this.m_9236_().f_46443_) {
      // Age is counted up by the base tick, so removal comes on the first server tick where it
      // exceeds 80.
      if (f_19797_ > 80) {
        this.m_146870_();
        return;
      }
      HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
      // A hit cancelled by the Forge impact event is ignored and the bolt flies on; otherwise it
      // moves to the hit point, the hit is handled, and the tick stops if that removed the bolt.
      if (hit.m_6662_() != HitResult.Type.MISS
        && !ForgeEventFactory.onProjectileImpact(this, hit)) {
        this.m_146884_(hit.m_82450_());
        this.m_6532_(hit);
        if (this.m_213877_()) return;
      }
    }
    this.m_146884_(this.m_20182_().m_82549_(this.m_20184_()));
    this.m_37283_();
    if (this.m_9236_().f_46443_) particles(false);
  }

  @Override
  protected boolean m_5603_(Entity target) {
    return target instanceof LivingEntity && super.m_5603_(target);
  }

  @Override
  protected void m_5790_(EntityHitResult hit) {
    if (this.m_9236_().f_46443_) return;
    // A transforming bolt that strikes a living entity that isn't a Mob has no effect on it.
    if (isTransforming()) {
      if (hit.m_82443_() instanceof Mob mob) MoCStaffPolymorph.transform(mob);
    } else {
      hit.m_82443_().m_6469_(
        this.m_269291_().m_269104_(this, this.m_19749_()), damage());
    }
  }

  @Override
  protected void m_6532_(HitResult hit) {
    super.m_6532_(hit);
    if (!this.m_9236_().f_46443_) {
      // Event 3 makes clients draw the impact burst; the bolt is removed after any block or entity
      // hit.
      this.m_9236_().m_7605_(this, (byte) 3);
      this.m_146870_();
    }
  }

  @Override
  public void m_7822_(byte status) {
    if (status == 3) particles(true);
    else super.m_7822_(status);
  }

  @Override
  protected void m_7380_(CompoundTag tag) {
    super.m_7380_(tag);
    tag.m_128379_("Diamond", isDiamond());
    tag.m_128379_("Transform", isTransforming());
    tag.m_128405_("SpellAge", f_19797_);
  }

  @Override
  protected void m_7378_(CompoundTag tag) {
    super.m_7378_(tag);
    f_19804_.m_135381_(DIAMOND, tag.m_128471_("Diamond"));
    // Diamond is set first because the transform flag is only accepted for diamond bolts.
    f_19804_.m_135381_(TRANSFORM, isDiamond() && tag.m_128471_("Transform"));
    // Clamped to 0..80, so a bolt loaded at 80 is removed on its first tick.
    f_19797_ = Math.min(80, Math.max(0, tag.m_128451_("SpellAge")));
  }

  @Override
  public void writeSpawnData(FriendlyByteBuf buffer) {
    buffer.writeBoolean(isDiamond());
    buffer.writeBoolean(isTransforming());
  }

  @Override
  public void readSpawnData(FriendlyByteBuf buffer) {
    f_19804_.m_135381_(DIAMOND, buffer.readBoolean());
    // The read order must match writeSpawnData; readBoolean comes before isDiamond, so the second
    // value is always consumed even for gold bolts.
    f_19804_.m_135381_(TRANSFORM, buffer.readBoolean() && isDiamond());
  }

  @Override
  public Packet<ClientGamePacketListener> m_5654_() {
    return NetworkHooks.getEntitySpawningPacket(this);
  }
}
