/*
 * Base behaviour for small ambient insects that switch between walking and flying. The flying
 * state lives in synced entity data and is mirrored in the no-gravity flag. On each server tick
 * the AI step runs perfume taming where it is allowed, then decides whether to take off, land or
 * pick a short flight target, then counts down a timer that plays a looping sound only while a
 * player is near. Flight motion is smoothed afterwards on both sides. Subclasses tune all of this
 * through small protected hooks, and the tamed state and owner id are synced and stored in the
 * entity tag.
 */
package com.belrador.mocreatures_revival.entity.ambient;

import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCPetNames;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.ai.MoCPerfumeTaming;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** Shared base for small insects. It reuses Minecraft's vanilla flying/ground pathfinding and adds looping insect sounds near players. */
public abstract class MoCEntityInsect extends Animal implements MoCTameablePet {
    /**
     * Synced flag read by isFlying; it is only written through setFlying, which also toggles
     * gravity so the two never disagree.
     */
    private static final EntityDataAccessor<Boolean> FLYING = SynchedEntityData.m_135353_(MoCEntityInsect.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityInsect.class, EntityDataSerializers.f_135035_);
    /**
     * Owner is held as an Optional because the synced serializer cannot carry null; getMoCOwnerId
     * turns an empty value back into null.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityInsect.class, EntityDataSerializers.f_135041_);
    /**
     * Ticks left before the next looping sound; it only counts down while a sound may play and a
     * player is in range.
     */
    private int soundTimer;

    protected MoCEntityInsect(EntityType<? extends MoCEntityInsect> type, Level level) {
        super(type, level);
        if (canFly()) {
            this.f_21342_ = new FlyingMoveControl(this, 10, false);
        }
        // Starts between 20 and 39 ticks so that insects spawned together do not buzz in step.
        this.soundTimer = 20 + this.f_19796_.m_188503_(20);
    }

    /**
     * Every synced key must get a default here before any getter reads it; insects start on the
     * ground, untamed and without an owner.
     */
    @Override protected void m_8097_() { super.m_8097_(); this.f_19804_.m_135372_(FLYING, false); this.f_19804_.m_135372_(TAMED, false); this.f_19804_.m_135372_(OWNER, Optional.empty()); }
    /**
     * The float goal has the highest priority, so an insect in water swims up before it wanders;
     * flyers wander in the air and walkers stroll.
     */
    @Override protected void m_8099_() { this.f_21345_.m_25352_(0, new FloatGoal(this)); if (canFly()) this.f_21345_.m_25352_(4, new WaterAvoidingRandomFlyingGoal(this, 0.8)); else this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0, 80)); }
    /**
     * Flying insects get air navigation that may path through open air; ground-only subclasses
     * keep the vanilla ground navigation.
     */
    @Override protected PathNavigation m_6037_(Level level) { if (!canFly()) return super.m_6037_(level); FlyingPathNavigation navigation = new FlyingPathNavigation(this, level); navigation.m_26440_(false); navigation.m_7008_(true); navigation.m_26443_(true); return navigation; }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_().m_22268_(Attributes.f_22276_, 4.0D).m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22280_, 0.6D).m_22268_(Attributes.f_22282_, 0.0D).m_22268_(Attributes.f_22277_, 10.0D);
    }

    /**
     * Spawn eggs bypass the normal animal spawn checks, so a placed egg always succeeds.
     */
    public static boolean canSpawn(EntityType<? extends MoCEntityInsect> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) { return reason == MobSpawnType.SPAWN_EGG || Animal.m_218104_(type, level, reason, pos, random); }
    /**
     * Roughly one natural spawn in three starts in the air, and only for types that can fly.
     */
    @Override public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) { this.setFlying(canFly() && this.f_19796_.m_188503_(3) == 0); return super.m_6518_(level, difficulty, reason, spawnData, tag); }
    /**
     * While flying, fall distance is cleared so that landing never counts as a fall. A grounded
     * flyer on the server is lifted to at least 0.12 upward speed, and a fast drop is damped; for
     * example, a vertical speed of -0.2 becomes -0.13 in one tick.
     */
    @Override public void m_8107_() { super.m_8107_(); if (!this.m_9236_().f_46443_) { if (canBeTamedByPerfume()) { MoCPerfumeTaming.tick(this, this, getPerfumePetName()); } this.updateFlightState(); this.playInsectSoundNearPlayer(); } if (this.isFlying()) { this.f_19789_ = 0.0F; Vec3 motion = this.m_20184_(); if (!this.m_9236_().f_46443_ && this.m_20096_()) this.m_20334_(motion.f_82479_, Math.max(0.12D, motion.f_82480_ + 0.16D), motion.f_82481_); if (motion.f_82480_ < -0.05D) this.m_20334_(motion.f_82479_, motion.f_82480_ * 0.65D, motion.f_82481_); } }

    protected void updateFlightState() {
        // Takeoff triggers on bumping a wall, on a sizeable creature nearby, or at random. With
        // the default frequency of 200 the random chance is 1 in 200 per tick.
        if (canFly() && !this.isFlying() && (this.f_19862_ || this.nearbyLargeLiving() || this.f_19796_.m_188503_(getFlyingFrequency()) == 0)) {
            this.setFlying(true);
            this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.18D, 0.0D));
        }
        if (this.isFlying()) {
            // This check can run in the same tick as takeoff, so an insect may land again at once;
            // the default landing odds are 1 in 200 per tick.
            if (this.f_19796_.m_188503_(getLandingFrequency()) == 0) {
                this.setFlying(false);
            } else if (this.m_21573_().m_26571_() && this.f_19796_.m_188503_(18) == 0) {
                // A new target is picked only when the current path is finished, within ±2.5
                // blocks horizontally and from 0.3 below to 2.1 above the insect.
                this.m_21573_().m_26519_(this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 5.0D, this.m_20186_() + this.f_19796_.m_188500_() * 2.4D - 0.3D, this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 5.0D, 1.0D);
            }
        }
    }

    /**
     * Counts only creatures at least 0.4 wide and 0.4 tall within 4 blocks that the insect can
     * see, so other tiny insects do not scare it into the air.
     */
    private boolean nearbyLargeLiving() { AABB zone = this.m_20191_().m_82400_(4.0D); return !this.m_9236_().m_6443_(LivingEntity.class, zone, entity -> entity != this && entity.m_20205_() >= 0.4F && entity.m_20206_() >= 0.4F && this.m_142582_(entity)).isEmpty(); }
    /**
     * Returns before touching the timer when there is no sound, the hook forbids it, or no player
     * is within range. Pitch varies randomly between 0.8 and 1.2.
     */
    private void playInsectSoundNearPlayer() { SoundEvent sound = this.getLoopingSound(); if (sound == null || !shouldPlayLoopingSound() || this.m_9236_().m_45930_(this, getSoundRange()) == null) return; if (--this.soundTimer <= 0) { this.m_5496_(sound, this.m_6121_(), 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F); this.soundTimer = getSoundDelay(); } }

    public boolean isFlying() { return this.f_19804_.m_135370_(FLYING); }
    @Override public boolean m_6162_() { return false; }
    /**
     * A request to fly is ignored for types that cannot fly, and gravity is switched off exactly
     * while flying.
     */
    public void setFlying(boolean value) { boolean applied = value && canFly(); this.f_19804_.m_135381_(FLYING, applied); this.m_20242_(applied); }
    @Override public boolean isMoCTamed() { return this.f_19804_.m_135370_(TAMED); }
    @Override public void setMoCTamed(boolean value) { this.f_19804_.m_135381_(TAMED, value); }
    @Nullable @Override public UUID getMoCOwnerId() { return this.f_19804_.m_135370_(OWNER).orElse(null); }
    @Override public void setMoCOwnerId(@Nullable UUID id) { this.f_19804_.m_135381_(OWNER, Optional.ofNullable(id)); }
    /**
     * Every type except flies may be perfume-tamed; subclasses may also override this.
     */
    protected boolean canBeTamedByPerfume() { return !(this instanceof MoCEntityFly); }
    /**
     * When perfume taming handles the click, it is consumed with a side-aware success result;
     * otherwise normal animal interaction runs.
     */
    @Override public InteractionResult m_6071_(Player player, InteractionHand hand) { return canBeTamedByPerfume() && MoCPerfumeTaming.tryTameOnClick(this, this, player, getPerfumePetName()) ? InteractionResult.m_19078_(this.m_9236_().f_46443_) : super.m_6071_(player, hand); }
    protected String getPerfumePetName() { return MoCPetNames.defaultName(this); }
    protected boolean canFly() { return true; }
    protected int getFlyingFrequency() { return 200; }
    protected int getLandingFrequency() { return 200; }
    /**
     * By default the looping sound plays only in the air, so insects sitting on the ground stay
     * silent.
     */
    protected boolean shouldPlayLoopingSound() { return isFlying(); }
    protected int getSoundDelay() { return 20; }
    protected double getSoundRange() { return 5.0D; }
    @Override protected float m_6121_() { return 0.7F; }
    protected SoundEvent getLoopingSound() { return null; }
    @Override public boolean m_6898_(ItemStack stack) { return false; }
    @Nullable @Override public AgeableMob m_142606_(ServerLevel level, AgeableMob mate) { return null; }
    @Override public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; }
    @Override protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12434_; }
    @Override protected SoundEvent m_5592_() { return null; }
    /**
     * The owner is written only when one is set, so an untamed insect stores no Owner key.
     */
    @Override public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128379_("Flying", this.isFlying()); tag.m_128379_("Tamed", this.isMoCTamed()); UUID owner = this.getMoCOwnerId(); if (owner != null) tag.m_128362_("Owner", owner); }
    /**
     * A missing Owner key clears any previous owner, and a stored Flying flag is dropped for types
     * that cannot fly.
     */
    @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); this.setFlying(canFly() && tag.m_128471_("Flying")); this.setMoCTamed(tag.m_128471_("Tamed")); this.setMoCOwnerId(tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null); }
    /**
     * Falls back to the given vanilla sound when the named mod sound cannot be found.
     */
    protected SoundEvent legacySound(String id, SoundEvent fallback) { SoundEvent sound = ModSounds.get(id); return sound == null ? fallback : sound; }
}
