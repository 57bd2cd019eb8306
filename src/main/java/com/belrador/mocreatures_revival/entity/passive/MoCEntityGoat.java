/*
 * Models a goat whose looks and behavior come from a synced type number (1 kid, 2-4 female, 5-7
 * male) and its own age counter from 50 to 100, not the vanilla baby state. On the server, each
 * living tick runs growth, anger and item eating in that order. Males become upset when hit or
 * offered the first checked item, charge at random while upset, and calm down after a timeout, a
 * lost target or a random roll. Feeding an edible item tames an untamed goat to the player or
 * heals a tamed one. Event byte 10 replays the eating timer on clients for the mouth animation.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.client.gui.MoCPetNameScreen;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;

import java.util.Comparator;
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
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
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
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityGoat extends Animal implements MoCTameablePet, MoCGradualGrowth {
    /**
     * Synced keys, so clients can read type, tame state, owner, age, adult flag, upset and
     * charging for rendering and animation.
     */
    private static final EntityDataAccessor<Integer> GOAT_TYPE = SynchedEntityData.m_135353_(MoCEntityGoat.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityGoat.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityGoat.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityGoat.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityGoat.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> UPSET = SynchedEntityData.m_135353_(MoCEntityGoat.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CHARGING = SynchedEntityData.m_135353_(MoCEntityGoat.class, EntityDataSerializers.f_135035_);
    /**
     * Range that setMoCAge clamps to; since the size factor is age * 0.01, a goat scales from 0.5
     * at age 50 to 1.0 at age 100.
     */
    private static final int MIN_GROWING_AGE = 50;
    private static final int MAX_GROWING_AGE = 100;

    /**
     * Server tick count while upset; 0 means calm, which getBleating relies on. Each attack resets
     * it to 30, which delays the 220-tick calm-down.
     */
    private int angryTime;
    private int chargeTime;
    private int eatTime;
    private int bleatTime;
    /**
     * Starts at 0, so the first non-upset tick decrements it to -1 and runs a search at once.
     */
    private int itemSearchCooldown;

    public MoCEntityGoat(EntityType<? extends MoCEntityGoat> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Type 0 means no type chosen yet, which makes selectType roll one later; every other
        // setter clamps the type to 1..7.
        this.f_19804_.m_135372_(GOAT_TYPE, 0);
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(MOC_AGE, 70);
        this.f_19804_.m_135372_(MOC_ADULT, false);
        this.f_19804_.m_135372_(UPSET, false);
        this.f_19804_.m_135372_(CHARGING, false);
    }

    @Override
    protected void m_8099_() {
        // Goals with lower numbers win. Panic is wrapped so that an upset goat does not flee.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.25D) {
            @Override
            public boolean m_8036_() {
                return !MoCEntityGoat.this.getUpset() && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.15D, true));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D, 80));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]));
        // Untamed males pick fights with other males
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<MoCEntityGoat>(this, MoCEntityGoat.class, 20, true, false, target ->
                this.isMale() && !this.isMoCTamed() && target instanceof MoCEntityGoat goat && goat.isMale()));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 12.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    /**
     * Spawn eggs always succeed; any other reason falls back to the standard animal spawn rule.
     */
    public static boolean canSpawn(EntityType<MoCEntityGoat> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return reason == MobSpawnType.SPAWN_EGG || Animal.m_218104_(type, level, reason, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // Runs after the base init; selectType leaves a goat whose type is already nonzero
        // unchanged.
        this.selectType();
        return data;
    }

    // Type 1 is a kid, 2-4 are females, 5-7 are males
    public void selectType() {
        if (this.getGoatTypeRaw() != 0) {
            return;
        }
        // The roll is 0..99. Values 0..15 (16 values) give a kid at age 50, each later band of 15
        // gives the next type, and 91..99 (9 values) give type 7. For example, a roll of 47 gives
        // type 4 at age 70. Males start at age 90, and no goat starts adult.
        int roll = this.f_19796_.m_188503_(100);
        if (roll <= 15) {
            this.setGoatType(1);
            this.setMoCAge(50);
            this.setMoCAdult(false);
        } else if (roll <= 30) {
            this.setGoatType(2);
            this.setMoCAge(70);
            this.setMoCAdult(false);
        } else if (roll <= 45) {
            this.setGoatType(3);
            this.setMoCAge(70);
            this.setMoCAdult(false);
        } else if (roll <= 60) {
            this.setGoatType(4);
            this.setMoCAge(70);
            this.setMoCAdult(false);
        } else if (roll <= 75) {
            this.setGoatType(5);
            this.setMoCAge(90);
            this.setMoCAdult(false);
        } else if (roll <= 90) {
            this.setGoatType(6);
            this.setMoCAge(90);
            this.setMoCAdult(false);
        } else {
            this.setGoatType(7);
            this.setMoCAge(90);
            this.setMoCAdult(false);
        }
    }

    @Override
    public void m_8107_() {
        // The bleat and eat timers count down on both sides because they drive client animation;
        // the server-only steps stop at the client check.
        super.m_8107_();
        // Covers goats that never went through spawn init.
        if (this.getGoatTypeRaw() == 0) {
            this.selectType();
        }
        if (this.bleatTime > 0) {
            this.bleatTime--;
        }
        if (this.eatTime > 0) {
            this.eatTime--;
        }
        if (this.m_9236_().f_46443_) {
            return;
        }
        this.tickGrowth();
        this.tickAnger();
        this.tickItemEating();
    }

    private void tickGrowth() {
        // Roughly one tick in 500 adds one year until adulthood. A kid at age 50 needs 21 steps to
        // pass 70, about 10,500 ticks on average.
        if (this.isMoCAdult() || this.f_19796_.m_188503_(500) != 0) {
            return;
        }
        this.setMoCAge(this.getMoCAge() + 1);
        if (this.getGoatType() == 1 && this.getMoCAge() > 70) {
            // When a kid passes 70 it becomes type 2..7 (2 plus 0..5), so it may turn out female
            // or male.
            this.setGoatType(2 + this.f_19796_.m_188503_(6));
        }
        if (this.getMoCAge() >= 100) {
            // Becoming adult pins the age at 100, and the adult check above stops further growth.
            this.setMoCAdult(true);
        }
    }

    private void tickAnger() {
        if (!this.getUpset()) {
            return;
        }
        this.angryTime++;
        // Anger ends when there is no target, on a 1-in-200 chance each tick, or once the count
        // passes 220.
        if (this.m_5448_() == null || this.f_19796_.m_188503_(200) == 0 || this.angryTime > 220) {
            this.calm();
            return;
        }
        // A calm-headed but upset goat starts a charge on a 1-in-80 chance per tick.
        if (!this.getCharging() && this.f_19796_.m_188503_(80) == 0) {
            this.setCharging(true);
            this.chargeTime = 0;
        }
        // The pre-increment ends a charge on its 121st tick.
        if (this.getCharging() && ++this.chargeTime > 120) {
            this.setCharging(false);
            this.chargeTime = 0;
        }
    }

    // Periodically walks to the nearest dropped item and eats it
    private void tickItemEating() {
        // Short-circuit order matters: while upset the cooldown is not decremented, so a search
        // can only resume once the goat calms down.
        if (this.getUpset() || --this.itemSearchCooldown > 0) {
            return;
        }
        // The next scan comes 20 to 49 ticks later.
        this.itemSearchCooldown = 20 + this.f_19796_.m_188503_(30);
        AABB area = this.m_20191_().m_82400_(10.0D);
        Optional<ItemEntity> closest = this.m_9236_().m_6443_(ItemEntity.class, area,
                        item -> item.m_6084_() && !item.m_32055_().m_41619_()).stream()
                .min(Comparator.comparingDouble(this::m_20280_));
        if (closest.isEmpty()) {
            return;
        }
        ItemEntity item = closest.get();
        double distance = this.m_20270_(item);
        // An item farther than 2 blocks is only pathed toward; eating is retried at the next scan.
        if (distance > 2.0D) {
            this.m_21573_().m_5624_(item, 1.0D);
            return;
        }
        // In reach, each scan has a 1-in-4 chance to eat, mirroring hand feeding: sound, 25-tick
        // timer, event 10 for clients, then the item entity is consumed.
        if (this.f_19796_.m_188503_(4) == 0) {
            this.playEatingSound();
            this.eatTime = 25;
            this.m_9236_().m_7605_(this, (byte) 10);
            item.m_146870_();
        }
    }

    public void calm() {
        // Clears the target set in becomeUpsetAt and resets both timers, so tickAnger and
        // getBleating see a calm goat.
        this.m_6710_(null);
        this.setUpset(false);
        this.setCharging(false);
        this.angryTime = 0;
        this.chargeTime = 0;
    }

    public int getGoatType() {
        int type = this.getGoatTypeRaw();
        // The unset raw value 0 is reported as 1, so a goat without a type counts as a kid.
        return type == 0 ? 1 : type;
    }

    private int getGoatTypeRaw() {
        return this.f_19804_.m_135370_(GOAT_TYPE);
    }

    public void setGoatType(int type) {
        this.f_19804_.m_135381_(GOAT_TYPE, Mth.m_14045_(type, 1, 7));
    }

    public boolean isKid() {
        // Also true for any type while age is below 70.
        return this.getGoatType() == 1 || this.getMoCAge() < 70;
    }

    /**
     * Types 5, 6 and 7 are male.
     */
    public boolean isMale() {
        return this.getGoatType() > 4;
    }

    public boolean getUpset() {
        return this.f_19804_.m_135370_(UPSET);
    }

    public void setUpset(boolean upset) {
        this.f_19804_.m_135381_(UPSET, upset);
    }

    public boolean getCharging() {
        return this.f_19804_.m_135370_(CHARGING);
    }

    public void setCharging(boolean charging) {
        this.f_19804_.m_135381_(CHARGING, charging);
    }

    public boolean getBleating() {
        // True for 15 ticks after an ambient sound is chosen, but only while calm.
        return this.bleatTime > 0 && this.angryTime == 0;
    }

    public int getAttacking() {
        // Capped at 75 for animation use.
        return Math.min(75, this.angryTime);
    }

    public int mouthMovement() {
        if (this.eatTime <= 0) {
            return 0;
        }
        // With eatTime starting at 25, ticks 25..20 give 0, 19..10 rise from 1 to 10, and 9..1
        // fall back: e.g. 15 gives 5, 10 gives 10, 9 gives 9.
        return this.eatTime < 10 ? this.eatTime : Math.max(0, 20 - this.eatTime);
    }

    // Event 10 starts the eating timer on the client for the mouth animation.
    @Override
    public void m_7822_(byte id) {
        if (id == 10) {
            this.eatTime = 25;
        } else {
            super.m_7822_(id);
        }
    }

    public boolean m_6898_(ItemStack stack) {
        // Uses the same edibility check as hand feeding.
        return this.isEdible(stack);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // This item is refused by males, which get upset at the player; kids pass. Adult females
        // take it and give the player a different item.
        if (stack.m_150930_(Items.f_42446_)) {
            if (this.isMale()) {
                if (!this.m_9236_().f_46443_) {
                    this.becomeUpsetAt(player);
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
            if (this.isKid()) {
                return InteractionResult.PASS;
            }
            if (!this.m_9236_().f_46443_) {
                // One item is used up unless the checked player ability flag is set.
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                // The new item replaces an emptied hand; otherwise it goes into the inventory, or
                // is dropped if the inventory does not accept it.
                if (stack.m_41619_()) {
                    player.m_21008_(hand, new ItemStack(Items.f_42455_));
                } else if (!player.m_150109_().m_36054_(new ItemStack(Items.f_42455_))) {
                    player.m_36176_(new ItemStack(Items.f_42455_), false);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // Feeding plays the eating effects on the server. An untamed goat is tamed to the player
        // and event 18 is sent; an already tamed goat is healed by its maximum health value
        // instead.
        if (!stack.m_41619_() && this.isEdible(stack)) {
            if (!this.m_9236_().f_46443_) {
                this.playEatingSound();
                this.eatTime = 25;
                this.m_9236_().m_7605_(this, (byte) 10);
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                if (!this.isMoCTamed()) {
                    this.setMoCTamed(true);
                    this.setMoCOwnerId(player.m_20148_());
                    this.m_21530_();
                    this.m_9236_().m_7605_(this, (byte) 18);
                } else {
                    this.m_5634_(this.m_21233_());
                }
            } else if (!this.isMoCTamed()) {
                // The client decides from its own tame state, so the naming screen opens when
                // feeding a goat that is still untamed there.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MoCPetNameScreen.open(this.m_19879_(), ""));
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    private boolean isEdible(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_().m_41472_();
    }

    private void becomeUpsetAt(LivingEntity target) {
        // Only males get upset. Setting the count to 1 makes getBleating false at once.
        if (!this.isMale()) {
            return;
        }
        this.setUpset(true);
        this.m_6710_(target);
        this.angryTime = 1;
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Every attack sets the anger count to 30.
        this.angryTime = 30;
        if (target instanceof MoCEntityGoat goat) {
            // Goat fights use a weaker push, play the smack sound a second time, end with both
            // goats calm on a 1-in-3 chance, and return false without the base attack.
            this.smack(target, 0.4F);
            this.m_5496_(legacySound("goatsmack", SoundEvents.f_12314_), 1.0F, 1.0F);
            if (this.f_19796_.m_188503_(3) == 0) {
                this.calm();
                goat.calm();
            }
            return false;
        }
        // Other targets get a stronger push, a 1-in-3 chance for this goat to calm down, and then
        // the base attack.
        this.smack(target, 0.8F);
        if (this.f_19796_.m_188503_(3) == 0) {
            this.calm();
        }
        return super.m_7327_(target);
    }

    // Knocks the target away from this goat
    private void smack(Entity target, float strength) {
        // Direction from this goat to the target, normalized and scaled by strength; only x and z
        // are used, with a fixed 0.25 upward push.
        Vec3 push = target.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(strength);
        target.m_5997_(push.f_82479_, 0.25D, push.f_82481_);
        target.f_19864_ = true;
        this.m_5496_(legacySound("goatsmack", SoundEvents.f_12314_), 1.0F, 1.0F);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        Entity attacker = source.m_7639_();
        // Retaliation needs damage to have been applied, a living attacker other than itself, and
        // a male goat.
        if (hurt && attacker instanceof LivingEntity living && attacker != this && this.isMale()) {
            this.becomeUpsetAt(living);
        }
        return hurt;
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, MIN_GROWING_AGE, MAX_GROWING_AGE));
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    @Override
    public void setMoCAdult(boolean adult) {
        // Setting adult pins the age at 100. Clearing it leaves the age as it is, and both cases
        // zero the vanilla age.
        this.f_19804_.m_135381_(MOC_ADULT, adult);
        if (adult) {
            this.setMoCAge(MAX_GROWING_AGE);
        }
        super.m_146762_(0);
    }

    public void setMoCBaby() {
        // Type 1 and age 50 together make isKid true.
        this.setGoatType(1);
        this.setMoCAdult(false);
        this.setMoCAge(MIN_GROWING_AGE);
        super.m_146762_(0);
    }

    @Override
    public float getMoCSizeFactor() {
        return this.getMoCAge() * 0.01F;
    }

    // Growth is handled by the MoC age instead of the vanilla baby state
    @Override
    public boolean m_6162_() {
        return false;
    }

    @Override
    public void m_146762_(int age) {
        // A negative vanilla age turns the goat into a MoC kid; the vanilla age itself is always
        // stored as 0.
        if (age < 0) {
            this.setMoCBaby();
        }
        super.m_146762_(0);
    }

    @Override
    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
        if (tamed) {
            this.m_21530_();
        }
    }

    @Override
    @Nullable
    public UUID getMoCOwnerId() {
        // An empty owner comes back as null.
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // Returns null if the type does not create an entity. A baby gets tame state and owner
        // from this parent only, not from the other one.
        MoCEntityGoat goat = (MoCEntityGoat) this.m_6095_().m_20615_(level);
        if (goat != null) {
            goat.setMoCBaby();
            if (this.isMoCTamed()) {
                goat.setMoCTamed(true);
                goat.setMoCOwnerId(this.getMoCOwnerId());
            }
        }
        return goat;
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_7515_() {
        // Each time an ambient sound is picked, a 15-tick bleat animation starts; kid, female and
        // male sounds all share the same fallback sound.
        this.bleatTime = 15;
        if (this.isKid()) {
            return legacySound("goatkid", SoundEvents.f_144163_);
        }
        if (!this.isMale()) {
            return legacySound("goatfemale", SoundEvents.f_144163_);
        }
        return legacySound("goatgrunt", SoundEvents.f_144163_);
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_7975_(DamageSource source) {
        return legacySound("goathurt", SoundEvents.f_144166_);
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_5592_() {
        return legacySound("goatdying", SoundEvents.f_144164_);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_144151_, 0.15F, 1.0F);
    }

    private void playEatingSound() {
        this.m_5496_(legacySound("goateating", SoundEvents.f_11912_), 1.0F, 1.0F);
    }

    // Uses the mod's sound if registered, otherwise the vanilla fallback
    private SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }

    @Override
    public float m_6100_() {
        return 1.0F;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // getGoatType saves a raw 0 as 1. Charging and the tick timers are not saved.
        tag.m_128405_("GoatType", this.getGoatType());
        tag.m_128379_("Tamed", this.isMoCTamed());
        tag.m_128405_("MoCAge", this.getMoCAge());
        tag.m_128379_("MoCAdult", this.isMoCAdult());
        tag.m_128379_("Upset", this.getUpset());
        UUID ownerId = this.getMoCOwnerId();
        if (ownerId != null) {
            tag.m_128362_("Owner", ownerId);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing type loads as 1, so selectType will not reroll it.
        this.setGoatType(tag.m_128441_("GoatType") ? tag.m_128451_("GoatType") : 1);
        this.setMoCTamed(tag.m_128471_("Tamed"));
        if (tag.m_128403_("Owner")) {
            this.setMoCOwnerId(tag.m_128342_("Owner"));
        }
        if (tag.m_128441_("MoCAge")) {
            // Age is read before the adult flag, so a saved adult flag re-pins the age to 100; a
            // missing age keeps the default 70.
            this.setMoCAge(tag.m_128451_("MoCAge"));
        }
        if (tag.m_128441_("MoCAdult")) {
            this.setMoCAdult(tag.m_128471_("MoCAdult"));
        }
        this.setUpset(tag.m_128471_("Upset"));
    }
}
