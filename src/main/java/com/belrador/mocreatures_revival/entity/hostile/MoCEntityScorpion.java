/*
 * A hostile scorpion mob that climbs walls, stings, grows from juvenile to adult, can be saddled,
 * and may release pet babies when it dies. Its flags and age are synced entity data, so client and
 * server read the same values. The per-tick method runs the animation counters and the poison
 * window on both sides, while growth and the climbing flag are updated only on the server.
 * Subclasses override getScorpionType, which selects sting effects, chitin, loot and whether
 * babies can be carried. The save and load methods persist every synced value and the poison
 * timer.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.MoCCraftedSaddleEvents;
import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class MoCEntityScorpion extends Monster implements MoCGradualGrowth {
    /**
     * CLIMBING is copied from an entity field on every server tick and is read by the climb check,
     * so the client climbs exactly when the server does.
     */
    private static final EntityDataAccessor<Boolean> CLIMBING = SynchedEntityData
            .m_135353_(MoCEntityScorpion.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_BABIES = SynchedEntityData
            .m_135353_(MoCEntityScorpion.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> POISONING = SynchedEntityData
            .m_135353_(MoCEntityScorpion.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SADDLED = SynchedEntityData
            .m_135353_(MoCEntityScorpion.class, EntityDataSerializers.f_135035_);
    /**
     * setMoCAge clamps every write, so this value stays within MIN_GROWING_AGE to MAX_GROWING_AGE.
     */
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData
            .m_135353_(MoCEntityScorpion.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData
            .m_135353_(MoCEntityScorpion.class, EntityDataSerializers.f_135035_);

    /**
     * The age range feeds getMoCSizeFactor. Age 20 gives size 0.2, and age 120 would give 1.2 but
     * is clamped to 1.1.
     */
    private static final int MIN_GROWING_AGE = 20;
    private static final int MAX_GROWING_AGE = 120;

    /**
     * Zero means idle. The ambient-sound method sets this to 1, after which it counts up each tick
     * and resets once it passes 50.
     */
    public int mouthCounter;
    /**
     * Set to 1 on each melee attempt. It then counts up and resets once it passes 24.
     */
    public int armCounter;
    /**
     * Counts ticks of the current poisoning window. It restarts at 0 whenever poisoning is
     * switched on.
     */
    private int poisonTimer;

    public MoCEntityScorpion(EntityType<? extends MoCEntityScorpion> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 5;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(CLIMBING, false);
        this.f_19804_.m_135372_(HAS_BABIES, false);
        this.f_19804_.m_135372_(POISONING, false);
        this.f_19804_.m_135372_(SADDLED, false);
        // The defaults are adult at full age, so a spawned scorpion is fully grown unless
        // finalizeSpawnChildFromEgg runs afterwards.
        this.f_19804_.m_135372_(MOC_AGE, MAX_GROWING_AGE);
        this.f_19804_.m_135372_(MOC_ADULT, true);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new LeapAtTargetGoal(this, 0.4f));
        this.f_21345_.m_25352_(4, new ScorpionAttackGoal(this));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        // The target goals run before the movement goals: retaliation comes first, and the
        // light-gated player target comes second.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]));
        this.f_21346_.m_25352_(2, new ScorpionTargetGoal<>(this, Player.class));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 22.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22277_, 24.0D);
    }

    public static boolean canSpawn(EntityType<? extends MoCEntityScorpion> entityType,
            ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Spawn-egg placement always succeeds and skips the shared monster spawn rule.
        return reason == MobSpawnType.SPAWN_EGG
                || Monster.m_219013_(entityType, level, reason, pos, random);
    }

    /**
     * Marks the scorpion as a juvenile at minimum age. Adult is cleared before the age is set,
     * because setMoCAdult(true) would have overwritten the age. Babies are cleared so a child
     * never carries any.
     */
    public void finalizeSpawnChildFromEgg() {
        this.setMoCAdult(false);
        this.setMoCAge(MIN_GROWING_AGE);
        this.setHasBabies(false);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
            MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);

        // Only an adult whose type can carry babies gets a 1-in-4 chance. Types 3 and 5 never
        // carry them.
        this.setHasBabies(this.isMoCAdult() && this.canCarryBabies() && this.f_19796_.m_188503_(4) == 0);

        return data;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // The short-circuit advances a counter only once it has been started. Starting from 1, it
        // reaches 51 and resets, which gives about 50 ticks of animation.
        if (this.mouthCounter > 0 && ++this.mouthCounter > 50) {
            this.mouthCounter = 0;
        }
        if (this.armCounter > 0 && ++this.armCounter > 24) {
            this.armCounter = 0;
        }

        // The sting sound plays on the first tick of the window. After tick 50 the window closes
        // and poisoning is cleared.
        if (this.isPoisoning()) {
            ++this.poisonTimer;
            if (this.poisonTimer == 1) {
                this.m_5496_((SoundEvent)legacySound("scorpionsting", SoundEvents.f_12434_), 0.8f, 1.0f);
            }
            if (this.poisonTimer > 50) {
                this.poisonTimer = 0;
                this.setPoisoning(false);
            }
        }

        // Growth and the climbing flag are changed only on the server. The client receives them
        // through the synced data.
        if (!this.m_9236_().f_46443_) {
            this.tickMoCGrowth(this.f_19796_);
            this.setBesideClimbableBlock(this.f_19862_);
        }
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new WallClimberNavigation(this, level);
    }

    @Override
    public boolean m_6147_() {
        // Reads the synced flag rather than testing blocks, so both sides agree.
        return this.isBesideClimbableBlock();
    }

    public boolean isBesideClimbableBlock() {
        return this.f_19804_.m_135370_(CLIMBING);
    }

    public void setBesideClimbableBlock(boolean climbing) {
        this.f_19804_.m_135381_(CLIMBING, climbing);
    }

    public boolean getHasBabies() {
        return this.f_19804_.m_135370_(HAS_BABIES);
    }

    public void setHasBabies(boolean hasBabies) {
        this.f_19804_.m_135381_(HAS_BABIES, hasBabies);
    }

    public boolean isPoisoning() {
        return this.f_19804_.m_135370_(POISONING);
    }

    public void setPoisoning(boolean poisoning) {
        this.f_19804_.m_135381_(POISONING, poisoning);
        // Each new sting restarts the 50-tick window and the tail swing, even if an earlier sting
        // is still running.
        if (poisoning) {
            this.poisonTimer = 0;
        }
    }

    public boolean swingingTail() {
        // The tail swings only during the first 15 ticks of a poisoning window.
        return this.isPoisoning() && this.poisonTimer < 15;
    }

    public int getScorpionType() {
        // Type 1 matches no case in sting or getChitinItem, so it takes the default branches
        // there.
        return 1;
    }

    public String getTextureName(boolean saddled) {
        return "scorpion_dirt" + (saddled ? "_saddled" : "") + ".png";
    }

    public boolean getIsSaddled() {
        return this.f_19804_.m_135370_(SADDLED);
    }

    public void setIsSaddled(boolean saddled) {
        this.f_19804_.m_135381_(SADDLED, saddled);
    }

    public Item getStingItem() {
        return (Item)ModItems.LEGACY_ITEMS.get("scorpstingdirt").get();
    }

    protected boolean canCarryBabies() {
        return this.getScorpionType() != 3 && this.getScorpionType() != 5;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only an unsaddled scorpion accepts a saddle. The crafted marker is copied from the
        // stack, and one item is taken unless the player ability flag checked below is set.
        if (!this.getIsSaddled() && this.isSaddle(stack)) {
            this.setIsSaddled(true);
            MoCCraftedSaddleEvents.markCraftedSaddle(this,
                    MoCCraftedSaddleEvents.isCraftedSaddle(stack));
            this.m_9236_().m_5594_(null, this.m_20183_(),
                    SoundEvents.f_12034_,
                    this.m_5720_(), 0.8F, 1.0f);
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    private boolean isSaddle(ItemStack stack) {
        if (stack.m_150930_(Items.f_42450_)) {
            return true;
        }

        // The null and presence checks let this fall through to false when the legacy saddle is
        // not registered.
        RegistryObject<Item> saddle = ModItems.LEGACY_ITEMS.get("horsesaddle");
        return saddle != null && saddle.isPresent() && stack.m_150930_(saddle.get());
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The arm animation and the claw sound start before the hit resolves, so they also play on
        // a miss. The pitch ranges from 0.95 to 1.05.
        this.armCounter = 1;
        this.m_5496_((SoundEvent)legacySound("scorpionclaw", SoundEvents.f_12434_),
                0.7f,
                0.95f + this.f_19796_.m_188501_() * 0.1f);
        boolean hit = super.m_7327_(target);
        // There is a 1-in-3 sting chance, and only after a successful hit on a living target.
        if (hit && target instanceof LivingEntity living && this.f_19796_.m_188503_(3) == 0) {
            this.sting(living);
        }
        return hit;
    }

    protected void sting(LivingEntity target) {
        // Each effect lasts 60 ticks at amplifier 0. Type 3 applies no effect and instead calls
        // m_20254_ with 6.
        this.setPoisoning(true);
        switch (this.getScorpionType()) {
            case 2: {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
                break;
            }
            case 3: {
                target.m_20254_(6);
                break;
            }
            case 4: {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0));
                break;
            }
            case 5: {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 60, 0));
                break;
            }
            default: {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 0));
            }
        }
    }

    @Override
    protected void m_6153_() {
        // Babies are released only on the server, only by an adult carrying them, and only while
        // f_20919_ is zero.
        if (this.f_20919_ == 0 && !this.m_9236_().f_46443_ && this.isMoCAdult() && this.getHasBabies()) {
            this.spawnPetBabies();
        }

        super.m_6153_();
    }

    private void spawnPetBabies() {
        // Releases 1 to 4 pet babies at the parent's position and yaw. Each inherits the type and
        // is made a juvenile. A null creation result is skipped.
        int count = 1 + this.f_19796_.m_188503_(4);
        for (int i = 0; i < count; ++i) {
            MoCEntityPetScorpion baby = ModEntities.PET_SCORPION.get().m_20615_(this.m_9236_());
            if (baby != null) {
                baby.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0f);
                baby.setScorpionType(this.getScorpionType());
                baby.finalizeSpawnChildFromEgg();
                this.m_9236_().m_7967_(baby);
                baby.m_5496_(SoundEvents.f_11752_, 0.5f, 1.0f);
            }
        }
    }

    /** Also called on shearing and on release. */
    public void dropEquipmentOnRelease() {
        // The saddle drop is computed before the crafted marker is cleared, so the dropped item
        // still reflects that marker. Clearing the saddled flag makes any second call drop
        // nothing.
        if (this.getIsSaddled()) {
            this.m_19983_(MoCCraftedSaddleEvents.saddleDropFor(this));
            MoCCraftedSaddleEvents.markCraftedSaddle(this, false);
            this.setIsSaddled(false);
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // The saddle goes out first, then the type-specific loot, then a chance at a sting item.
        this.dropEquipmentOnRelease();
        this.dropScorpionLoot(looting);
        // The sting drop chance is 7.5% plus 1% per looting level. Looting 3, for example, gives
        // 10.5%.
        if (this.f_19796_.m_188501_() < 0.075f + (float)looting * 0.01f) {
            this.m_19998_(this.getStingItem());
        }
    }

    private void dropScorpionLoot(int looting) {
        // Type 5 drops 0 to 2 of each of two vanilla items and never drops chitin.
        if (this.getScorpionType() == 5) {
            int strings = this.f_19796_.m_188503_(3);
            int flesh = this.f_19796_.m_188503_(3);
            if (strings > 0) {
                this.m_19983_(new ItemStack(Items.f_42401_, strings));
            }
            if (flesh > 0) {
                this.m_19983_(new ItemStack(Items.f_42583_, flesh));
            }
            return;
        }

        // Juveniles drop only 0 to 2 of one vanilla item.
        if (!this.isMoCAdult()) {
            int strings = this.f_19796_.m_188503_(3);
            if (strings > 0) {
                this.m_19983_(new ItemStack(Items.f_42401_, strings));
            }
            return;
        }

        Item chitin = this.getChitinItem();
        // nextInt(3) minus 1, floored at 0, gives one chitin with a 1-in-3 chance. With looting L,
        // nextInt(2+L) < L adds one more. At L=2, for example, the bonus chance is 2 in 4.
        int count = Math.max(0, this.f_19796_.m_188503_(3) - 1);
        if (looting > 0 && this.f_19796_.m_188503_(2 + looting) < looting) {
            count++;
        }
        if (count > 0) {
            this.m_19983_(new ItemStack(chitin, count));
        }
    }

    protected Item getChitinItem() {
        return switch (this.getScorpionType()) {
            case 2 -> (Item)ModItems.LEGACY_ITEMS.get("chitinblack").get();
            case 3 -> (Item)ModItems.LEGACY_ITEMS.get("chitinnether").get();
            case 4 -> (Item)ModItems.LEGACY_ITEMS.get("chitinfrost").get();
            case 5 -> (Item)ModItems.LEGACY_ITEMS.get("chitinundead").get();
            default -> (Item)ModItems.LEGACY_ITEMS.get("chitin").get();
        };
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21642_;
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // Clamps the value, so 150 is stored as 120 and 5 is stored as 20.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, MIN_GROWING_AGE, MAX_GROWING_AGE));
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    @Override
    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
        // Becoming an adult forces full age. Clearing the flag leaves the current age untouched.
        if (adult) {
            this.setMoCAge(MAX_GROWING_AGE);
        }
    }

    public boolean getIsAdult() {
        return this.isMoCAdult();
    }

    @Override
    public int getMoCMaxAge() {
        return MAX_GROWING_AGE;
    }

    @Override
    public int getMoCMinAge() {
        return MIN_GROWING_AGE;
    }

    @Override
    public float getMoCSizeFactor() {
        // Adults are fixed at 1.1. A juvenile at age 60 gets 0.6.
        return this.isMoCAdult() ? 1.1f : Mth.m_14036_((float)this.getMoCAge() * 0.01f, 0.2f, 1.1f);
    }

    @Override
    protected SoundEvent m_7515_() {
        // Asking for the ambient sound also starts the mouth animation as a side effect.
        this.mouthCounter = 1;
        return legacySound("scorpiongrunt", SoundEvents.f_12432_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return legacySound("scorpionhurt", SoundEvents.f_12434_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return legacySound("scorpiondying", SoundEvents.f_12433_);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12435_, 0.15f, 1.0f);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Babies", this.getHasBabies());
        tag.m_128379_("Poisoning", this.isPoisoning());
        tag.m_128379_("Saddled", this.getIsSaddled());
        tag.m_128405_("PoisonTimer", this.poisonTimer);
        tag.m_128405_("MoCAge", this.getMoCAge());
        tag.m_128379_("MoCAdult", this.isMoCAdult());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setHasBabies(tag.m_128471_("Babies"));
        // setPoisoning(true) zeroes poisonTimer, so the saved timer must be assigned after it, as
        // on the next line.
        this.setPoisoning(tag.m_128471_("Poisoning"));
        this.setIsSaddled(tag.m_128471_("Saddled"));
        this.poisonTimer = tag.m_128451_("PoisonTimer");
        // Age and adult are applied only when their keys exist. Tags without them keep the
        // constructor defaults. Adult is applied last, so a true value replaces the loaded age
        // with the maximum.
        if (tag.m_128441_("MoCAge")) {
            this.setMoCAge(tag.m_128451_("MoCAge"));
        }
        if (tag.m_128441_("MoCAdult")) {
            this.setMoCAdult(tag.m_128471_("MoCAdult"));
        }
    }

    private SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        // Falls back to the vanilla sound whenever ModSounds has nothing registered for the id.
        return sound == null ? fallback : sound;
    }

    static class ScorpionAttackGoal extends MeleeAttackGoal {
        ScorpionAttackGoal(MoCEntityScorpion scorpion) {
            super(scorpion, 1.0D, true);
        }

        @Override
        public boolean m_8045_() {
            // In bright light the scorpion occasionally gives up the chase
            if (this.f_25540_.m_213856_() >= 0.5f && this.f_25540_.m_217043_().m_188503_(100) == 0) {
                // The target is cleared as well as the goal returning false, so the chase ends
                // instead of resuming on the next check.
                this.f_25540_.m_6710_(null);
                return false;
            }
            return super.m_8045_();
        }

        protected double m_6639_(LivingEntity target) {
            // Reach is 4 plus the target's m_20205_ value. A value of 0.6, for example, gives 4.6.
            return 4.0D + (double) target.m_20205_();
        }
    }

    static class ScorpionTargetGoal<T extends LivingEntity>
            extends NearestAttackableTargetGoal<T> {
        ScorpionTargetGoal(MoCEntityScorpion scorpion, Class<T> targetClass) {
            super(scorpion, targetClass, true);
        }

        @Override
        public boolean m_8036_() {
            // New targets are picked only below the 0.5 threshold, the same threshold at which the
            // attack goal may give up.
            return this.f_26135_.m_213856_() < 0.5f && super.m_8036_();
        }
    }
}
