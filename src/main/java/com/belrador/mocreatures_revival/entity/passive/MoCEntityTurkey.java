/*
 * Defines a turkey animal whose sex, taming, owner and growth live in synced entity data, so
 * clients see the same state as the server. Type 1 is male and type 2 is female. Only adult
 * females lay eggs, on a random timer. Only opposite sexes can breed. Feeding a taming item binds
 * the turkey to a player, after which other players cannot hurt it. Growth is tracked by the
 * turkey's own age and adult flag rather than the vanilla baby age, which every path resets to 0.
 * Saving and loading carry all of this state through NBT.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.client.gui.MoCPetNameScreen;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityTurkey extends Animal implements MoCTameablePet, MoCGradualGrowth {
    private static final EntityDataAccessor<Integer> TURKEY_TYPE = SynchedEntityData.m_135353_(MoCEntityTurkey.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityTurkey.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityTurkey.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityTurkey.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityTurkey.class, EntityDataSerializers.f_135035_);
    private static final int MIN_GROWING_AGE = 35;
    private static final int MAX_GROWING_AGE = 100;
    /**
     * Ticks until the next egg, drawn from 6000 to 11999. It is not synced, so only the server
     * copy counts down.
     */
    private int eggTime = this.f_19796_.m_188503_(6000) + 6000;

    public MoCEntityTurkey(EntityType<? extends MoCEntityTurkey> type, Level level) {
        super(type, level);
    }

    /**
     * Registers the synced defaults. The type starts at 0, meaning "not yet chosen", and growth
     * starts as a full adult at age 100.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TURKEY_TYPE, 0);
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(MOC_AGE, 100);
        this.f_19804_.m_135372_(MOC_ADULT, true);
    }

    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.4D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        // The first tempting ingredient is also the breeding food checked in m_6898_. The other
        // two are the taming items from isTamingFood.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.0D, Ingredient.m_43929_(Items.f_42404_, Items.f_42578_, Items.f_42577_), false));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D, 80));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    public static boolean canSpawn(EntityType<MoCEntityTurkey> type, LevelAccessor level, MobSpawnType reason,
                                   BlockPos pos, RandomSource random) {
        // Spawn eggs bypass the vanilla animal spawn-position rules. All other spawn reasons still
        // go through them.
        return reason == MobSpawnType.SPAWN_EGG || Animal.m_218104_(type, level, reason, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // A type already set, for example by m_142606_, is kept. Otherwise a fresh turkey becomes
        // type 1 or 2 with equal odds.
        if (this.getTurkeyTypeRaw() == 0) {
            this.setTurkeyType(this.f_19796_.m_188503_(2) + 1);
        }
        return data;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // This is a fallback for turkeys that reach a tick with the type still at the unset value
        // 0.
        if (this.getTurkeyTypeRaw() == 0) {
            this.setTurkeyType(this.f_19796_.m_188503_(2) + 1);
        }
        // While airborne and falling, vertical speed is scaled by 0.8 every tick, so the fall
        // slows. For example, -0.5 becomes -0.4 and then -0.32.
        if (!this.m_20096_() && this.m_20184_().f_82480_ < 0.0D) {
            this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.8D, 1.0D));
        }
        if (!this.m_9236_().f_46443_) {
            this.tickMoCGrowth(this.f_19796_);
        }
        // Because of short-circuit evaluation, the counter only counts down for adult females on
        // the server. Anything else keeps its current eggTime untouched.
        if (!this.m_9236_().f_46443_ && this.isMoCAdult() && !this.isMale() && --this.eggTime <= 0) {
            // The pitch is 1.0 plus the difference of two random floats times 0.2, so it falls
            // between 0.8 and 1.2.
            this.m_5496_(SoundEvents.f_11752_, 1.0F, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
            this.m_19998_(ModItems.TURKEY_EGG.get());
            this.eggTime = this.f_19796_.m_188503_(6000) + 6000;
        }
    }

    public int getTurkeyType() {
        int type = this.getTurkeyTypeRaw();
        // An unset raw value of 0 reads as type 1, so an untyped turkey counts as male.
        return type == 0 ? 1 : type;
    }

    public void setTurkeyType(int type) {
        // Any value is clamped into 1..2. For example, a missing NBT value of 0 becomes 1, and 5
        // becomes 2.
        this.f_19804_.m_135381_(TURKEY_TYPE, Mth.m_14045_(type, 1, 2));
    }

    private int getTurkeyTypeRaw() {
        return this.f_19804_.m_135370_(TURKEY_TYPE);
    }

    public boolean isMale() {
        return this.getTurkeyType() == 1;
    }

    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42404_);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!this.isTamedTurkey() && this.isTamingFood(stack)) {
            // The server applies the taming. It sets the tamed flag and owner, makes the turkey
            // persistent, uses up one item unless the player's abilities flag f_35937_ is set, and
            // broadcasts entity event 18.
            if (!this.m_9236_().f_46443_) {
                this.setTamedTurkey(true);
                this.setOwnerId(player.m_20148_());
                this.m_21530_();
                this.playEatingSound();
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                if (player instanceof ServerPlayer) {
                    this.m_9236_().m_7605_(this, (byte) 18);
                }
            } else {
                // On the client, a naming screen opens for this entity id, prefilled with the
                // current custom name or "Turkey".
                String defaultName = this.m_7770_() == null ? "Turkey" : this.m_7770_().getString();
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MoCPetNameScreen.open(this.m_19879_(), defaultName));
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // The breeding food heals 2 health, but only when the turkey is below its maximum health.
        if (this.m_6898_(stack) && this.m_21223_() < this.m_21233_()) {
            if (!this.m_9236_().f_46443_) {
                this.m_5634_(2.0F);
                this.playEatingSound();
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public boolean m_7848_(Animal other) {
        if (other instanceof MoCEntityTurkey turkey) {
            // Both the sex check and the inherited mate rules must pass. Turkeys never pair with
            // other animal classes.
            return this.isMale() != turkey.isMale() && super.m_7848_(other);
        }
        return false;
    }

    public boolean isTamedTurkey() {
        return this.f_19804_.m_135370_(TAMED);
    }

    @Override
    public boolean isMoCTamed() {
        return this.isTamedTurkey();
    }

    public void setTamedTurkey(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.setTamedTurkey(tamed);
    }

    @Nullable
    public UUID getOwnerId() {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    @Override
    @Nullable
    public UUID getMoCOwnerId() {
        return this.getOwnerId();
    }

    public void setOwnerId(@Nullable UUID ownerId) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId) {
        this.setOwnerId(ownerId);
    }

    public boolean isOwnedBy(Player player) {
        UUID ownerId = this.getOwnerId();
        return ownerId != null && ownerId.equals(player.m_20148_());
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // Stored ages are clamped to 35..100. For example, 120 becomes 100 and 10 becomes 35.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, MIN_GROWING_AGE, MAX_GROWING_AGE));
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    /**
     * Setting adult forces the age to 100. Clearing it drops an age of 100 or more back to 35 but
     * keeps a partial age such as 60. Either way the vanilla age is reset to 0.
     */
    @Override
    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
        if (adult) {
            this.setMoCAge(MAX_GROWING_AGE);
        } else if (this.getMoCAge() >= MAX_GROWING_AGE) {
            this.setMoCAge(MIN_GROWING_AGE);
        }
        super.m_146762_(0);
    }

    public void setMoCBaby() {
        this.setMoCAdult(false);
        this.setMoCAge(MIN_GROWING_AGE);
        super.m_146762_(0);
    }

    @Override
    public float getMoCSizeFactor() {
        return MoCGradualGrowth.super.getMoCSizeFactor();
    }

    /**
     * The vanilla baby flag is always false, since youth is expressed only through the age and
     * adult values.
     */
    @Override
    public boolean m_6162_() {
        return false;
    }

    /**
     * A negative age, which is how vanilla marks babies, is turned into a turkey baby instead. The
     * vanilla counter itself always ends at 0.
     */
    @Override
    public void m_146762_(int age) {
        if (age < 0) {
            this.setMoCBaby();
        }
        super.m_146762_(0);
    }

    private boolean isTamingFood(ItemStack stack) {
        return stack.m_150930_(Items.f_42578_) || stack.m_150930_(Items.f_42577_);
    }

    protected SoundEvent m_7515_() {
        return this.legacySound("turkey", SoundEvents.f_11750_);
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return this.legacySound("turkeyhurt", SoundEvents.f_11753_);
    }

    protected SoundEvent m_5592_() {
        return this.legacySound("turkeyhurt", SoundEvents.f_11751_);
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_11754_, 0.15F, 0.8F);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        if (this.f_19796_.m_188499_()) {
            this.m_19998_(this.m_6060_() ? ModItems.TURKEYCOOKED.get() : ModItems.TURKEYRAW.get());
        } else {
            this.m_19998_(Items.f_42402_);
        }
    }

    /**
     * Always returns false, so falls never hurt the turkey.
     */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The type is written through getTurkeyType, so an unset 0 is saved as 1. The owner key is
        // written only when an owner exists.
        tag.m_128405_("TurkeyType", this.getTurkeyType());
        tag.m_128405_("EggTime", this.eggTime);
        tag.m_128379_("Tamed", this.isTamedTurkey());
        tag.m_128405_("MoCAge", this.getMoCAge());
        tag.m_128379_("MoCAdult", this.isMoCAdult());
        UUID ownerId = this.getOwnerId();
        if (ownerId != null) {
            tag.m_128362_("Owner", ownerId);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing TurkeyType reads as 0 and clamps to 1. A missing EggTime keeps the random
        // delay set at construction.
        this.setTurkeyType(tag.m_128451_("TurkeyType"));
        if (tag.m_128441_("EggTime")) {
            this.eggTime = tag.m_128451_("EggTime");
        }
        this.setTamedTurkey(tag.m_128471_("Tamed"));
        if (tag.m_128403_("Owner")) {
            this.setOwnerId(tag.m_128342_("Owner"));
        }
        if (tag.m_128441_("MoCAge")) {
            this.setMoCAge(tag.m_128451_("MoCAge"));
        }
        // The adult flag is applied after the age, so it can override the age. A true value forces
        // 100. A missing key also counts as adult, which restores older saves as grown.
        if (tag.m_128441_("MoCAdult")) {
            this.setMoCAdult(tag.m_128471_("MoCAdult"));
        } else {
            this.setMoCAdult(true);
        }
    }

    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // The child gets its own random type, unrelated to either parent, and starts as a baby at
        // age 35. The null check covers create returning null.
        MoCEntityTurkey turkey = (MoCEntityTurkey) this.m_6095_().m_20615_(level);
        if (turkey != null) {
            turkey.setTurkeyType(this.f_19796_.m_188503_(2) + 1);
            turkey.setMoCBaby();
        }
        return turkey;
    }

    /**
     * Uses the mod sound registered under the id when there is one, and the vanilla fallback
     * otherwise.
     */
    private SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }

    private void playEatingSound() {
        SoundEvent sound = ModSounds.get("eating");
        this.m_5496_(sound == null ? SoundEvents.f_11912_ : sound, 1.0F,
                1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
    }

    /**
     * Only untamed turkeys can be removed for being far from players.
     */
    public boolean m_6785_(double distanceToClosestPlayer) {
        return !this.isTamedTurkey();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        Entity attacker = source.m_7639_();
        // Damage caused by a player other than the owner is ignored on a tamed turkey. Damage with
        // no causing entity, or caused by a non-player, goes through normally.
        if (attacker instanceof Player player && this.isTamedTurkey() && !this.isOwnedBy(player)) {
            return false;
        }
        return super.m_6469_(source, amount);
    }
}
