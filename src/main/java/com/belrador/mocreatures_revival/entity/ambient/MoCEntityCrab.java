/*
 * Defines a tameable crab mob that takes one of five color variants, grows from a minimum age up
 * to adult, damages players in m_6123_, and can be turned into an undead crab by its owner. Spawn
 * setup and each tick fill in the variant and advance growth and any running transformation. An
 * owner's use of the undead essence item starts a countdown in transformCounter, which is mirrored
 * to the synced TRANSFORM_COUNTER so rendering can pulse and flicker the texture. Once the
 * countdown passes 100, finishUndeadTransform moves variant, age, ownership, health and name onto
 * a new undead crab and removes this one.
 */
package com.belrador.mocreatures_revival.entity.ambient;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityUndeadCrab;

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
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityCrab extends TamableAnimal implements MoCTameablePet, MoCGradualGrowth {

    /**
     * Variant 1..5, with 0 meaning not yet chosen; getCrabType reads 0 as 1, so an unset crab
     * renders red.
     */
    private static final EntityDataAccessor<Integer> CRAB_TYPE = SynchedEntityData.m_135353_(MoCEntityCrab.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityCrab.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> TRANSFORM_COUNTER = SynchedEntityData.m_135353_(MoCEntityCrab.class, EntityDataSerializers.f_135028_);
    /**
     * Authoritative countdown, copied into TRANSFORM_COUNTER by syncTransformData; 0 means idle
     * and 1..100 means transforming.
     */
    private int transformCounter;

    public MoCEntityCrab(EntityType<? extends MoCEntityCrab> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        // Age starts at the maximum, so a crab counts as adult until spawn setup or loading lowers
        // it.
        super.m_8097_();
        this.f_19804_.m_135372_(CRAB_TYPE, 0);
        this.f_19804_.m_135372_(MOC_AGE, this.getMoCMaxAge());
        this.f_19804_.m_135372_(TRANSFORM_COUNTER, 0);
    }

    @Override
    protected void m_8099_() {
        // Goals run by priority, lower numbers first; the target goal reacts to whatever hurt the
        // crab.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D, 80));
        this.f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.m_21552_().m_22268_(Attributes.f_22277_, 12.0D).m_22268_(Attributes.f_22276_, 6.0D)
            .m_22268_(Attributes.f_22284_, 2.0D).m_22268_(Attributes.f_22279_, 0.3D)
            .m_22268_(Attributes.f_22281_, 1.5D).m_22268_(Attributes.f_22282_, 0.0D);
    }

    @Override
    public boolean m_5545_(LevelAccessor level, MobSpawnType mobSpawnType) {
        // Both spawn checks delegate to MoCAmbientSpawns; the static form ignores its random
        // argument.
        return MoCAmbientSpawns.canSpawn(this.m_6095_(), level, mobSpawnType, this.m_20183_());
    }

    public static boolean canSpawn(EntityType<MoCEntityCrab> entityType, LevelAccessor level, MobSpawnType mobSpawnType, BlockPos pos, RandomSource random) {
        return MoCAmbientSpawns.canSpawn(entityType, level, mobSpawnType, pos);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, mobSpawnType, spawnGroupData, compoundTag);
        // Picks a variant only if none is set yet: nextInt(5)+1 gives 1..5.
        if (this.getCrabTypeRaw() == 0) {
            this.setCrabType(this.f_19796_.m_188503_(5) + 1);
        }
        // Age comes from the tag if present; otherwise spawn eggs, and one other spawn in four,
        // get a random age in min..max inclusive (nextInt(max-35+1) adds 0..max-35 to 35), while
        // the rest spawn as adults.
        if (compoundTag != null && compoundTag.m_128441_("MoCAge")) {
            this.setMoCAge(compoundTag.m_128451_("MoCAge"));
        } else if (mobSpawnType == MobSpawnType.SPAWN_EGG || this.f_19796_.m_188503_(4) == 0) {
            this.setMoCAge(this.getMoCMinAge() + this.f_19796_.m_188503_(this.getMoCMaxAge() - this.getMoCMinAge() + 1));
        } else {
            this.setMoCAdult(true);
        }
        return data;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Variant repair, growth and transform ticking are gated on f_46443_ being false, so they
        // run on one side only and the synced values carry the results across.
        if (!this.m_9236_().f_46443_) {
            if (this.getCrabTypeRaw() == 0) {
                this.setCrabType(this.f_19796_.m_188503_(5) + 1);
            }
            tickMoCGrowth(this.f_19796_);
            this.tickTransform();
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand interactionHand) {
        ItemStack itemStack = player.m_21120_(interactionHand);
        // Only the tamed crab's owner holding undead essence, with no countdown already running,
        // can start the change; any other interaction falls through to the parent.
        if (this.canUseUndeadEssence(player, itemStack)) {
            if (!this.m_9236_().f_46443_) {
                // One essence item is used up unless the player's f_35937_ ability flag is set.
                if (!player.m_150110_().f_35937_) {
                    itemStack.m_41774_(1);
                }
                // Starting at 1 lets tickTransform begin counting on the next tick.
                this.transformCounter = 1;
                this.syncTransformData();
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, interactionHand);
    }

    @Override
    public void m_6123_(Player player) {
        // Only an untamed crab with no current target deals this 1.5 damage, and never on
        // Peaceful.
        if (!this.isMoCTamed() && this.m_5448_() == null && this.m_9236_().m_46791_() != Difficulty.PEACEFUL) {
            player.m_6469_(this.m_269291_().m_269333_(this), 1.5F);
        }
        super.m_6123_(player);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Plays the smack sound at pitch 2.0 before the attack itself runs.
        this.m_5496_(legacySound("goatsmack", SoundEvents.f_12314_), 1.0F, 2.0F);
        return super.m_7327_(target);
    }

    @Override
    public boolean m_6147_() {
        // True only while off the ground and pressed against a wall horizontally, letting the crab
        // scale sides.
        return !this.m_20096_() && this.f_19862_;
    }

    // Crabs never jump.
    @Override
    public void m_6135_() {
    }

    public boolean climbing() {
        return this.m_6147_();
    }

    @Override
    public boolean m_6898_(ItemStack itemStack) {
        // No item counts as accepted, so items never trigger the parent's item-based handling.
        return false;
    }

    @Override
    public boolean m_6162_() {
        return false;
    }

    public boolean isFleeing() {
        // The threshold 0.0081 is 0.09 squared, so any speed above 0.09 counts as fleeing.
        return this.m_20184_().m_165925_() > 0.0081D;
    }

    public float getSizeFactor() {
        // Scales the growth size factor by 0.7; a fully grown crab with factor 1.0 gives 0.7.
        return 0.7F * this.getMoCSizeFactor();
    }

    public int getTransformCounterMoC() {
        return this.f_19804_.m_135370_(TRANSFORM_COUNTER);
    }

    public float getTransformPulse(float partialTick) {
        int transformCounter = this.getTransformCounterMoC();
        if (transformCounter <= 0) {
            return 0.0F;
        }
        // Progress is (counter + partialTick) / 100, capped at 1, and sin(progress·π) rises from 0
        // to 1 at counter 50 and falls back to 0 at 100; counter 25 gives sin(π/4) ≈ 0.71.
        float progress = Math.min(1.0F, ((float) transformCounter + partialTick) / 100.0F);
        return (float) Math.sin(progress * Math.PI);
    }

    public String getRenderTextureName() {
        // During a countdown the texture switches to the undead one on certain ticks, which looks
        // like flickering.
        if (isShowingTransformTarget(this.getTransformCounterMoC())) {
            return "undead_crab.png";
        }
        return this.getCrabTextureName();
    }

    protected String getCrabTextureName() {
        final String texture;
        // Variant 1 and any unmatched value both fall to the red texture.
        switch (this.getCrabType()) {
            case 2:
                texture = "crab_blue.png";
                break;
            case 3:
                texture = "crab_spotted.png";
                break;
            case 4:
                texture = "crab_green.png";
                break;
            case 5:
                texture = "crab_russet.png";
                break;
            case 1:
            default:
                texture = "crab_red.png";
        }
        return texture;
    }

    public int getCrabType() {
        int type = this.getCrabTypeRaw();
        // Maps the unset value 0 to 1 so callers always see a valid variant.
        return type == 0 ? 1 : type;
    }

    public void setCrabType(int crabType) {
        // Clamps to 1..5, so a stored 0 or an out-of-range number becomes 1 or 5.
        this.f_19804_.m_135381_(CRAB_TYPE, Mth.m_14045_(crabType, 1, 5));
    }

    private int getCrabTypeRaw() {
        return this.f_19804_.m_135370_(CRAB_TYPE);
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // Clamps into min..max; with min 35 a request of 10 is stored as 35.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, this.getMoCMinAge(), this.getMoCMaxAge()));
    }

    @Override
    public boolean isMoCAdult() {
        return this.getMoCAge() >= this.getMoCMaxAge();
    }

    @Override
    public void setMoCAdult(boolean adult) {
        // Passing false leaves the age untouched; only true forces the maximum age.
        if (adult) {
            this.setMoCAge(this.getMoCMaxAge());
        }
    }

    @Override
    public int getMoCMinAge() {
        // Lowest age a crab can have; random spawn ages start here.
        return 35;
    }

    @Override
    public boolean isMoCTamed() {
        return this.m_21824_();
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.m_7105_(tamed);
    }

    @Override
    @Nullable
    public UUID getMoCOwnerId() {
        return this.m_21805_();
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId) {
        this.m_21816_(ownerId);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21642_;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // The undead subclass skips crab meat; others drop nextInt(2) + nextInt(looting+1) items,
        // so looting 2 gives 0..3, cooked when m_6060_ is true.
        if (!(this instanceof MoCEntityUndeadCrab)) {
            int amount = this.f_19796_.m_188503_(2) + this.f_19796_.m_188503_(looting + 1);
            for (int i = 0; i < amount; i++) {
                this.m_19998_(this.m_6060_() ? ModItems.CRABCOOKED.get() : ModItems.CRABRAW.get());
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Writes getCrabType rather than the raw value, so an unset variant is saved as 1.
        compound.m_128405_("CrabType", this.getCrabType());
        compound.m_128405_("MoCAge", this.getMoCAge());
        compound.m_128405_("MoCTransformCounter", this.transformCounter);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.setCrabType(compound.m_128451_("CrabType"));
        // Missing age data loads as adult; a read counter is pushed to the synced value right away
        // so rendering resumes mid-countdown.
        this.setMoCAge(compound.m_128441_("MoCAge") ? compound.m_128451_("MoCAge") : this.getMoCMaxAge());
        this.transformCounter = compound.m_128451_("MoCTransformCounter");
        this.syncTransformData();
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Returns no offspring, so breeding never produces a crab.
        return null;
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return null;
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    private boolean canUseUndeadEssence(Player player, ItemStack itemStack) {
        // Requires a non-undead, idle, tamed crab, a player whose UUID equals the owner ID, and
        // the essence item.
        return !(this instanceof MoCEntityUndeadCrab) && this.transformCounter <= 0 && this.isMoCTamed()
            && player.m_20148_().equals(this.getMoCOwnerId()) && isLegacyItem(itemStack, "essenceundead");
    }

    private void tickTransform() {
        // Idle crabs still sync each tick so the synced value stays at the stored counter.
        if (this.transformCounter <= 0) {
            this.syncTransformData();
            return;
        }

        // The transform sound plays once, 40 ticks after the essence is used.
        if (this.transformCounter == 40) {
            SoundEvent sound = legacySound("transform", SoundEvents.f_12616_);
            this.m_9236_().m_5594_(null, this.m_20183_(), sound, this.m_5720_(), 1.0F, 1.0F);
        }

        // Counting from 1, the counter passes 100 after 100 increments, and the swap happens on
        // that tick instead of syncing 101.
        this.transformCounter++;
        if (this.transformCounter > 100) {
            this.finishUndeadTransform();
            return;
        }
        this.syncTransformData();
    }

    private void finishUndeadTransform() {
        // Entities can only be created and added through a ServerLevel, so other levels skip the
        // swap.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        MoCEntityUndeadCrab undeadCrab = ModEntities.UNDEAD_CRAB.get().m_20615_(serverLevel);
        if (undeadCrab == null) {
            return;
        }

        undeadCrab.setCrabType(this.getCrabType());
        undeadCrab.setMoCAge(this.getMoCAge());
        undeadCrab.setMoCTamed(this.isMoCTamed());
        undeadCrab.setMoCOwnerId(this.getMoCOwnerId());
        // Carries over current health but at least 1 and at most the undead crab's maximum, so a
        // crab at 0.5 health arrives with 1.
        undeadCrab.m_21153_(Math.min(undeadCrab.m_21233_(), Math.max(1.0F, this.m_21223_())));
        // Name and its visibility are copied only when a custom name is set.
        if (this.m_8077_()) {
            undeadCrab.m_6593_(this.m_7770_());
            undeadCrab.m_20340_(this.m_20151_());
        }
        undeadCrab.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
        serverLevel.m_7967_(undeadCrab);
        // The new crab is added before this one is removed, at the same position and rotation.
        this.m_146870_();
    }

    // Flickers to the undead texture more often as the transformation progresses.
    private static boolean isShowingTransformTarget(int transformCounter) {
        // Every fifth tick shows the undead texture, after 50 every third as well, and after 75
        // every fourth too; 33 shows the crab, 51 and 76 show the undead crab.
        return transformCounter > 0
            && (transformCounter % 5 == 0
                || (transformCounter > 50 && transformCounter % 3 == 0)
                || (transformCounter > 75 && transformCounter % 4 == 0));
    }

    private static boolean isLegacyItem(ItemStack itemStack, String key) {
        // Checks the key first, so an unregistered key yields false instead of failing on a
        // missing entry.
        return ModItems.LEGACY_ITEMS.containsKey(key) && itemStack.m_150930_(ModItems.LEGACY_ITEMS.get(key).get());
    }

    private void syncTransformData() {
        // The only place the countdown reaches clients; every change to transformCounter must be
        // followed by this.
        this.f_19804_.m_135381_(TRANSFORM_COUNTER, this.transformCounter);
    }

    private static SoundEvent legacySound(String key, SoundEvent fallback) {
        // Falls back to the given vanilla sound when ModSounds has nothing under the key.
        SoundEvent sound = ModSounds.get(key);
        return sound == null ? fallback : sound;
    }
}
