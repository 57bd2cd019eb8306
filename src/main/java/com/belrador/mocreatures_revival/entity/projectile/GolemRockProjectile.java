/*
 * Runs a golem's block rock on the server: each tick reads the synced behaviour code and takes one
 * movement branch, while clients only see the synced block, behaviour and divisor. rockTimer
 * counts down in every state, and transformToItem drops a THROWN rock past its limit as a block
 * item or simply removes it. The owner is cached and found again by UUID, and losing it moves a
 * held, absorbing or orbiting rock toward a falling, expiring state. throwAt builds, aims and
 * spawns a thrown rock.
 */
package com.belrador.mocreatures_revival.entity.projectile;

import com.belrador.mocreatures_revival.MoCGolemConfig;
import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.entity.hostile.GolemBlockRules;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityGolem;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * A block rock thrown or carried by a golem. Behaviour states:
 * THROWN (ballistic toss), HELD (carried by its golem, dropped once the owner is
 * gone), ABSORBING (homes into its golem, which receives the rock), ORBITING
 * (follows its owner), RETURNING (flies back toward its origin). A timed-out thrown
 * rock turns into a dropped block item when griefing is allowed by
 * {@link MoCGolemConfig#DESTROY_BLOCKS}.
 */
public class GolemRockProjectile extends Entity {
  /**
   * Any code other than these falls through to the ballistic branch of the tick.
   */
  public static final int THROWN = 0;
  public static final int HELD = 1;
  public static final int ABSORBING = 2;
  public static final int ORBITING = 4;
  public static final int RETURNING = 5;

  private static final EntityDataAccessor<BlockState> STATE = SynchedEntityData.m_135353_(GolemRockProjectile.class, EntityDataSerializers.f_135034_);
  private static final EntityDataAccessor<Integer> BEHAVIOR = SynchedEntityData.m_135353_(GolemRockProjectile.class, EntityDataSerializers.f_135028_);
  private static final EntityDataAccessor<Integer> ACCELERATION = SynchedEntityData.m_135353_(GolemRockProjectile.class, EntityDataSerializers.f_135028_);

  /**
   * Only ownerId is saved; owner is a cache that getOwner refills from it.
   */
  private UUID ownerId;
  private Entity owner;
  /**
   * Decremented each server tick from 250; a THROWN rock expires when the value before the
   * decrement is -50 or less, so setting -50 means expiry on its next THROWN tick.
   */
  private int rockTimer = 250;
  private Vec3 origin = Vec3.f_82478_;
  private float damage = 4.0F;

  public GolemRockProjectile(EntityType<? extends GolemRockProjectile> type, Level level) {
    super(type, level);
  }

  public GolemRockProjectile(Level level, LivingEntity owner, BlockState state, float damage) {
    this(ModEntities.GOLEM_ROCK.get(), level);
    this.owner = owner;
    this.ownerId = owner.m_20148_();
    this.damage = damage;
    setState(state);
    m_6034_(owner.m_20185_(), owner.m_20186_() + 0.5D, owner.m_20189_());
  }

  @Override
  protected void m_8097_() {
    f_19804_.m_135372_(STATE, Blocks.f_50652_.m_49966_());
    f_19804_.m_135372_(BEHAVIOR, THROWN);
    f_19804_.m_135372_(ACCELERATION, 100);
  }

  public BlockState getState() {
    return f_19804_.m_135370_(STATE);
  }

  public void setState(BlockState state) {
    f_19804_.m_135381_(STATE, state);
  }

  public int getBehavior() {
    return f_19804_.m_135370_(BEHAVIOR);
  }

  public void setBehavior(int behavior) {
    f_19804_.m_135381_(BEHAVIOR, behavior);
  }

  public int getAcceleration() {
    return f_19804_.m_135370_(ACCELERATION);
  }

  public void setOrigin(BlockPos pos) {
    this.origin = Vec3.m_82528_(pos);
  }

  /**
   * Looks the owner up again when the cache is empty or removed; only a server level can do that,
   * so clients get null without a cached owner.
   */
  public Entity getOwner() {
    if (owner == null || owner.m_213877_()) {
      owner = (ownerId != null && this.m_9236_() instanceof ServerLevel sl)
        ? sl.m_8791_(ownerId) : null;
    }
    return owner;
  }

  /**
   * Each axis takes the target coordinate cast to int, minus the source coordinate, over 10, plus
   * height on the vertical axis: a target at x 12.7 and a source at x 2.0 give (12 - 2.0) / 10 =
   * 1.0.
   */
  public static GolemRockProjectile throwAt(LivingEntity source, Entity target,
                                            BlockState state, double height, float damage) {
    GolemRockProjectile rock = new GolemRockProjectile(source.m_9236_(), source, state, damage);
    rock.m_20334_(((int) target.m_20185_() - source.m_20185_()) / 10.0,
      ((int) target.m_20186_() - source.m_20186_()) / 10.0 + height,
      ((int) target.m_20189_() - source.m_20189_()) / 10.0);
    source.m_9236_().m_7967_(rock);
    return rock;
  }

  @Override
  public void m_8119_() {
    super.m_8119_();
    if (this.m_9236_().f_46443_) return;

    Entity master = getOwner();
    // The decrement runs before the behaviour test, so the timer falls in every state.
    if (rockTimer-- <= -50 && getBehavior() == THROWN) {
      transformToItem();
      return;
    }
    // A held rock stays put; without an owner it becomes THROWN with an expired timer and turns
    // into an item on the next tick.
    if (getBehavior() == HELD) {
      if (master == null) {
        setBehavior(THROWN);
        rockTimer = -50;
      }
      return;
    }

    // airborne rocks damage living entities they meet
    if (!this.m_20096_()) {
      // The box is the rock's bounds stretched by this tick's velocity and grown by one, so a fast
      // rock hits what lies along its step; the owner and golems are spared.
      for (Entity victim : this.m_9236_().m_45933_(this,
        this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D))) {
        if (victim instanceof LivingEntity && victim != master && !(victim instanceof MoCEntityGolem)) {
          victim.m_6469_(master instanceof LivingEntity l
            ? this.m_269291_().m_269299_(this, l) : this.m_269291_().m_269264_(), damage);
        }
      }
    }

    int behavior = getBehavior();
    if (behavior == ABSORBING || behavior == ORBITING) {
      // An orbiting rock takes one RETURNING step and an absorbing one falls; the -50 timer makes
      // either expire on its first THROWN tick.
      if (master == null) {
        setBehavior(behavior == ORBITING ? RETURNING : THROWN);
        rockTimer = -50;
        return;
      }
      // ABSORBING lowers the divisor by one per tick to a floor of 10, strengthening the pull:
      // with dx 5, the step is 5 / 100 = 0.05 at first and 5 / 10 = 0.5 after 90 ticks.
      int acceleration = behavior == ORBITING ? 10 :
        Math.max(10, getAcceleration() - 1);
      f_19804_.m_135381_(ACCELERATION, acceleration);
      double dx = master.m_20185_() - this.m_20185_();
      double dz = master.m_20189_() - this.m_20189_();
      // This uses horizontal squared distance only; when close enough, an absorbing rock is given
      // to a golem owner and removed, and anything else stops.
      if (dx * dx + dz * dz < (behavior == ABSORBING ? 1.5D : 2.5D)) {
        if (behavior == ABSORBING && master instanceof MoCEntityGolem golem) {
          golem.receiveRock(getState());
          this.m_146870_();
          return;
        }
        this.m_20256_(Vec3.f_82478_);
      } else {
        this.m_20334_(dx / acceleration,
          (master.m_20186_() - this.m_20186_()) / 20.0 + 0.15D, dz / acceleration);
      }
      this.m_6478_(MoverType.SELF, this.m_20184_());
    } else if (behavior == RETURNING) {
      // one step back toward the origin, then fall as a thrown rock
      f_19804_.m_135381_(ACCELERATION, 5);
      // Covers a fifth of the horizontal gap to origin in one step, then reverts to THROWN and
      // falls from there.
      this.m_20334_((origin.f_82479_ - this.m_20185_()) / 5.0,
        (origin.f_82480_ - this.m_20186_()) / 20.0 + 0.15D,
        (origin.f_82481_ - this.m_20189_()) / 5.0);
      this.m_6478_(MoverType.SELF, this.m_20184_());
      setBehavior(THROWN);
    } else {
      // THROWN and any other state: ballistic fall with drag and bounce
      Vec3 velocity = this.m_20184_().m_82520_(0.0D, -0.04D, 0.0D);
      this.m_6478_(MoverType.SELF, velocity);
      this.m_20256_(velocity.m_82490_(0.98D));
      // On landing, horizontal speed is scaled by 0.699 and vertical speed is reversed and halved:
      // falling at -0.4 becomes rising at 0.2.
      if (this.m_20096_()) this.m_20256_(this.m_20184_().m_82542_(0.699D, -0.5D, 0.699D));
    }
  }

  private void transformToItem() {
    // A mob owner decides through GolemBlockRules; otherwise a game rule and DESTROY_BLOCKS must
    // both be on. A drop needs DESTROY_BLOCKS in either case, and the rock is removed either way.
    boolean canDrop = (getOwner() instanceof Mob mob)
      ? GolemBlockRules.canGrief(mob)
      : (this.m_9236_().m_46469_().m_46207_(GameRules.f_46132_)
      && MoCGolemConfig.DESTROY_BLOCKS.get());
    if (canDrop && MoCGolemConfig.DESTROY_BLOCKS.get()) {
      ItemEntity dropped = this.m_19998_(getState().m_60734_());
      if (dropped != null) dropped.m_32010_(10);
    }
    this.m_146870_();
  }

  @Override
  protected void m_7380_(CompoundTag tag) {
    tag.m_128365_("RockState", NbtUtils.m_129202_(getState()));
    tag.m_128405_("Behavior", getBehavior());
    tag.m_128405_("RockTimer", rockTimer);
    tag.m_128405_("Acceleration", getAcceleration());
    tag.m_128350_("RockDamage", damage);
    if (ownerId != null) tag.m_128362_("RockOwner", ownerId);
    tag.m_128347_("OriginX", origin.f_82479_);
    tag.m_128347_("OriginY", origin.f_82480_);
    tag.m_128347_("OriginZ", origin.f_82481_);
  }

  @Override
  protected void m_7378_(CompoundTag tag) {
    if (tag.m_128441_("RockState")) {
      setState(NbtUtils.m_247651_(
        this.m_9236_().m_246945_(Registries.f_256747_),
        tag.m_128469_("RockState")));
    }
    // Without RockState, a saved item stack under Item that holds a block supplies that block's
    // default state.
    if (!tag.m_128441_("RockState") &&
      ItemStack.m_41712_(tag.m_128469_("Item")).m_41720_() instanceof BlockItem item) {
      setState(item.m_40614_().m_49966_());
    }
    // RockOwner is read after Owner, so it wins when both exist.
    if (tag.m_128403_("Owner")) ownerId = tag.m_128342_("Owner");
    // Missing values give THROWN, a timer of 250, a divisor of 100 and a zero origin; a stored
    // divisor is raised to at least 5.
    setBehavior(tag.m_128451_("Behavior"));
    rockTimer = tag.m_128441_("RockTimer") ? tag.m_128451_("RockTimer") : 250;
    f_19804_.m_135381_(ACCELERATION, tag.m_128441_("Acceleration") ? Math.max(5, tag.m_128451_("Acceleration")) : 100);
    if (tag.m_128403_("RockOwner")) ownerId = tag.m_128342_("RockOwner");
    if (tag.m_128441_("RockDamage")) damage = tag.m_128457_("RockDamage");
    origin = new Vec3(tag.m_128459_("OriginX"), tag.m_128459_("OriginY"), tag.m_128459_("OriginZ"));
  }

  @Override
  public boolean m_6087_() {
    return !this.m_213877_();
  }

  @Override
  public Packet<ClientGamePacketListener> m_5654_() {
    return NetworkHooks.getEntitySpawningPacket(this);
  }
}
