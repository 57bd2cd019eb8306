/*
 * Implements a hostile ogre with two arm types, a melee swing animation and a periodic
 * ground-smash blast, with its state mirrored to clients through synced data. On each server tick
 * it assigns a type if none is set, may burn the ogre in daylight, then advances the smash counter
 * before the arm counter. A melee hit starts an arm swing through startArmSwingAttack. A target
 * plus a 1 in 40 roll starts a smash, which runs both counters and fires MoCOgreBlast when the
 * smash counter passes 10. A swing is not started during a smash, and a smash is not started while
 * the arm counter runs.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.MoCOgreConfig;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.item.OgreLairPortalHammerItem;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class MoCEntityOgre extends Monster {

    /**
     * OGRE_TYPE is 0 until assigned, then 1 or 2. ATTACK_COUNTER and ARM_TO_ANIMATE drive the
     * swing animation, SMASH_COUNTER the blast countdown, and MOVING_HEAD a head value that starts
     * at 1.
     */
    private static final EntityDataAccessor<Integer> OGRE_TYPE = SynchedEntityData.m_135353_(MoCEntityOgre.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ATTACK_COUNTER = SynchedEntityData.m_135353_(MoCEntityOgre.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ARM_TO_ANIMATE = SynchedEntityData.m_135353_(MoCEntityOgre.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> SMASH_COUNTER = SynchedEntityData.m_135353_(MoCEntityOgre.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> MOVING_HEAD = SynchedEntityData.m_135353_(MoCEntityOgre.class,
            EntityDataSerializers.f_135028_);

    /**
     * Local copies, written by the private setters together with the synced entries.
     */
    public int attackCounter;
    public int armToAnimate;
    public int smashCounter;

    public MoCEntityOgre(EntityType<? extends MoCEntityOgre> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(OGRE_TYPE, 0);
        this.f_19804_.m_135372_(ATTACK_COUNTER, 0);
        this.f_19804_.m_135372_(ARM_TO_ANIMATE, 0);
        this.f_19804_.m_135372_(SMASH_COUNTER, 0);
        this.f_19804_.m_135372_(MOVING_HEAD, 1);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 0.8D, 40));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true, this::shouldAttackPlayer));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 35.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22278_, 0.5D)
                .m_22268_(Attributes.f_22277_, 24.0D);
    }

    /**
     * Spawn eggs pass every check. Otherwise the difficulty must not be peaceful, the Monster
     * spawn rules must pass, and the position must be at or above the motion-blocking heightmap
     * that ignores leaves, so natural spawns happen only at the surface.
     */
    public static boolean canSpawn(EntityType<? extends MoCEntityOgre> entityType, ServerLevelAccessor level,
            MobSpawnType reason, BlockPos pos, RandomSource random) {
        return reason == MobSpawnType.SPAWN_EGG
                || (level.m_46791_() != Difficulty.PEACEFUL
                        && Monster.m_219013_(entityType, level, reason, pos, random)
                        && level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_() <= pos.m_123342_());
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
            MobSpawnType spawnType, SpawnGroupData spawnData, CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnData, tag);
        // Only an unset type is rolled, so a type that is already set is kept; the roll gives 1 or
        // 2 with equal odds.
        if (this.getOgreType() == 0) {
            this.setOgreType(this.f_19796_.m_188503_(2) + 1);
        }
        return data;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        Entity attacker = source.m_7639_();
        // Any successful hit from a living source other than the ogre itself makes that source the
        // target, in addition to HurtByTargetGoal.
        if (hurt && attacker instanceof LivingEntity living && attacker != this) {
            this.m_6710_(living);
        }
        return hurt;
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The animation starts before damage is dealt; super still deals the damage even when the
        // swing is refused during a smash.
        this.startArmSwingAttack();
        return super.m_7327_(target);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Fallback for an ogre whose type is still 0 on a server tick, using the same roll of 1 or
        // 2.
        if (!this.m_9236_().f_46443_ && this.getOgreType() == 0) {
            this.setOgreType(this.f_19796_.m_188503_(2) + 1);
        }
        if (!this.m_9236_().f_46443_ && this.isHarmedByDaylight() && this.m_9236_().m_46461_() && this.m_9236_().m_45527_(this.m_20183_())) {
            // Sets it on fire for 8 seconds, only when isHarmedByDaylight returns true, by day and
            // under open sky.
            this.m_20254_(8);
        }
        if (!this.m_9236_().f_46443_) {
            // For a smash both counters start at 1 and step by 1, so the blast and the end of the
            // smash animation land on the same tick.
            this.tickSmashAttack();
            this.tickArmAttack();
        }
    }

    protected void startArmSwingAttack() {
        if (!this.m_9236_().f_46443_ && this.getSmashCounter() == 0) {
            // Type 1 always uses arm 2; type 2 picks arm 1 or arm 2 with equal odds.
            boolean leftArm = this.getOgreType() == 2 && this.f_19796_.m_188503_(2) == 0;
            this.startAttackAnimation(leftArm ? 1 : 2);
            this.playAttackSound();
        }
    }

    private void tickArmAttack() {
        int counter = this.getAttackCounter();
        if (counter > 0) {
            // A swing goes 1, 3, 5, 7, 9 and resets when it would reach 11. A smash steps from 1
            // to 10 and resets on 11, so it lasts ten ticks.
            counter += this.getArmToAnimate() == 3 ? 1 : 2;
            if (counter > 10) {
                this.startAttackAnimation(0);
            } else {
                this.setAttackCounter(counter);
            }
        }
    }

    private void tickSmashAttack() {
        int counter = this.getSmashCounter();
        if (counter > 0) {
            counter++;
            this.setSmashCounter(counter);
            // The blast and its sound come when the counter passes 10, which is after 10
            // increments from 1. Only the fire ogre's blast sets fires.
            if (counter > 10) {
                this.setSmashCounter(0);
                this.playSmashSound();
                MoCOgreBlast.perform(this, this.getDestroyForce(), this instanceof MoCEntityFireOgre);
            }
            return;
        }

        // A smash needs a target, a 1 in 40 roll on this tick and no arm animation in progress.
        if (this.m_5448_() != null && this.f_19796_.m_188503_(40) == 0 && this.getAttackCounter() == 0) {
            this.startSmashAnimation();
        }
    }

    private void startSmashAnimation() {
        this.setSmashCounter(1);
        this.startAttackAnimation(3);
    }

    // Arm 0 stops the animation; 3 is the smash animation
    private void startAttackAnimation(int arm) {
        // Any nonzero arm starts its counter at 1.
        this.attackCounter = arm == 0 ? 0 : 1;
        this.armToAnimate = arm;
        this.setAttackCounter(this.attackCounter);
        this.setArmToAnimate(arm);
    }

    private void playAttackSound() {
        SoundEvent sound = getSound("ogre", SoundEvents.f_12357_);
        // Pitch is 0.85 plus up to 0.25, so it spans 0.85 to just under 1.10.
        this.m_9236_().m_5594_(null, this.m_20183_(), sound, SoundSource.HOSTILE, 1.0F,
                0.85F + this.f_19796_.m_188501_() * 0.25F);
    }

    private void playSmashSound() {
        SoundEvent sound = getSound("destroy", SoundEvents.f_11913_);
        // Pitch is (1 + (a - b) * 0.2) * 0.7 for two random floats in [0, 1), so it lies between
        // about 0.56 and 0.84, centred on 0.7.
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), sound,
                SoundSource.HOSTILE, 4.0F, (1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F) * 0.7F);
    }

    /** Strength of the ogre's blast (MoCOgreBlast); the cave and fire ogres have their own. */
    public float getDestroyForce() {
        // The config value is read as a Double and narrowed to float.
        return ((Double) MoCOgreConfig.GREEN_STRENGTH.get()).floatValue();
    }

    // True for ogres that burn under open sky by day (the cave ogre).
    protected boolean isHarmedByDaylight() {
        return false;
    }

    public static boolean isOgreLair(LevelAccessor level) {
        // True only for a Level whose dimension key equals the ogre lair key; any other
        // LevelAccessor gives false.
        return level instanceof Level l && l.m_46472_().equals(OgreLairPortalHammerItem.OGRE_LAIR);
    }

    protected boolean shouldAttackPlayer(LivingEntity entity) {
        // Players are auto-targeted only while m_213856_() is below 0.5, and only within the
        // configured detection radius. Retaliation through HurtByTargetGoal still applies.
        int range = MoCOgreConfig.ATTACK_RANGE.get();
        // Compares squared distance with the squared range, so no square root is needed; a range
        // of 16 allows a squared distance up to 256.
        return entity instanceof Player && this.m_213856_() < 0.5F && this.m_20280_(entity) <= range * range;
    }

    @Override
    protected SoundEvent m_7515_() {
        return getSound("ogre", SoundEvents.f_12356_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return getSound("ogrehurt", SoundEvents.f_12360_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return getSound("ogredying", SoundEvents.f_12359_);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12361_, 0.25F, 0.8F);
    }

    /**
     * Prefers the mod's sound of that name and falls back to the given vanilla sound when
     * ModSounds.get returns null.
     */
    private static SoundEvent getSound(String name, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(name);
        return sound == null ? fallback : sound;
    }

    public int getOgreType() {
        return this.f_19804_.m_135370_(OGRE_TYPE);
    }

    public void setOgreType(int type) {
        // Clamped to 1..2, so 0 or any out-of-range value is stored as 1 or 2.
        this.f_19804_.m_135381_(OGRE_TYPE, Mth.m_14045_(type, 1, 2));
    }

    public int getAttackCounter() {
        return this.f_19804_.m_135370_(ATTACK_COUNTER);
    }

    public float getAttackAnimationCounter(float partialTick) {
        return this.getAttackCounter();
    }

    public int getArmToAnimate() {
        return this.f_19804_.m_135370_(ARM_TO_ANIMATE);
    }

    public int getSmashCounter() {
        return this.f_19804_.m_135370_(SMASH_COUNTER);
    }

    public int getMovingHead() {
        // Type 1 always reports 1. For other types, each server-side call has a 1 in 60 chance to
        // reroll the synced value to 2 or 3, so this getter can change state; on clients it only
        // reads the synced value.
        if (this.getOgreType() == 1) {
            return 1;
        }
        if (!this.m_9236_().f_46443_ && this.f_19796_.m_188503_(60) == 0) {
            this.f_19804_.m_135381_(MOVING_HEAD, this.f_19796_.m_188503_(2) + 2);
        }
        return this.f_19804_.m_135370_(MOVING_HEAD);
    }

    private void setAttackCounter(int counter) {
        this.attackCounter = counter;
        this.f_19804_.m_135381_(ATTACK_COUNTER, counter);
    }

    private void setArmToAnimate(int arm) {
        this.armToAnimate = arm;
        this.f_19804_.m_135381_(ARM_TO_ANIMATE, arm);
    }

    private void setSmashCounter(int counter) {
        this.smashCounter = counter;
        this.f_19804_.m_135381_(SMASH_COUNTER, counter);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the type is saved, so after loading the animation counters start again from 0. If
        // the key is missing on load, the type stays 0 and is rolled on the next server tick.
        tag.m_128405_("OgreType", this.getOgreType());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("OgreType")) {
            this.setOgreType(tag.m_128451_("OgreType"));
        }
    }
}
