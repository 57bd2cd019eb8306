/*
 * A fish mob with three variants, held in synced entity data and clamped to 1..3 on every read and
 * write. Subclasses can fix the variant through the protected constructor, otherwise spawn setup
 * picks one at random. The variant decides the bucket item and which of two sound sets plays. The
 * offset getters give values that change when the fish is out of water. Save and load carry the
 * variant through NBT and fall back to the fixed variant when the key is absent.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityMediumFish extends AbstractFish {

    /**
     * Valid values are 1 to 3, and 1 is registered as the default.
     */
    private static final EntityDataAccessor<Integer> MEDIUM_FISH_TYPE = SynchedEntityData.m_135353_(MoCEntityMediumFish.class, EntityDataSerializers.f_135028_);
    // Subclasses pin a fixed type; 0 means a random type is chosen on spawn
    private final int forcedFishType;

    public MoCEntityMediumFish(EntityType<? extends MoCEntityMediumFish> type, Level level) {
        this(type, level, 0);
    }

    protected MoCEntityMediumFish(EntityType<? extends MoCEntityMediumFish> type, Level level, int forcedFishType) {
        super(type, level);
        this.forcedFishType = forcedFishType;
    }

    public static AttributeSupplier.Builder m_27495_() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 7.0D).m_22268_(Attributes.f_22279_, 0.5D).m_22268_(Attributes.f_22277_, 12.0D);
    }

    public static boolean canSpawn(EntityType<? extends MoCEntityMediumFish> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // A spawn egg always succeeds, and every other spawn reason defers to
        // AbstractFish.m_218282_.
        return reason == MobSpawnType.SPAWN_EGG || AbstractFish.m_218282_(type, level, reason, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // Overwrites any variant already present on every spawn setup. A forced value wins,
        // otherwise m_188503_(3) + 1 gives 1 to 3.
        if (forcedFishType > 0) {
            setMediumFishType(forcedFishType);
        } else {
            setMediumFishType(this.f_19796_.m_188503_(3) + 1);
        }
        return data;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(MEDIUM_FISH_TYPE, 1);
    }

    public int getMediumFishType() {
        // Clamps the stored value, so 0 reads as 1 and 7 reads as 3.
        return Math.max(1, Math.min(3, this.f_19804_.m_135370_(MEDIUM_FISH_TYPE)));
    }

    /**
     * Clamps input the same way. It is protected, so only this class and subclasses can change the
     * variant.
     */
    protected void setMediumFishType(int type) {
        this.f_19804_.m_135381_(MEDIUM_FISH_TYPE, Math.max(1, Math.min(3, type)));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("MediumFishType", getMediumFishType());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A saved variant takes priority over the forced one. With neither, the current value is
        // left unchanged.
        if (tag.m_128441_("MediumFishType")) {
            setMediumFishType(tag.m_128451_("MediumFishType"));
        } else if (forcedFishType > 0) {
            setMediumFishType(forcedFishType);
        }
    }

    public float getAdjustedXOffset() {
        return 0.0F;
    }

    public float getAdjustedYOffset() {
        // In water the Y offset is 0.5 with no Z shift. Out of water it is 1.0 with a 0.2 Z shift.
        return this.m_20069_() ? 0.5F : 1.0F;
    }

    public float getAdjustedZOffset() {
        return this.m_20069_() ? 0.0F : 0.2F;
    }

    public ItemStack m_28282_() {
        ItemStack stack;
        // Variants 1 and 2 have their own bucket items, and every other value takes the default.
        switch (getMediumFishType()) {
            case 1 -> stack = new ItemStack(Items.f_42457_);
            case 2 -> stack = new ItemStack(Items.f_42458_);
            default -> stack = new ItemStack(Items.f_42459_);
        }
        return stack;
    }

    protected SoundEvent m_5699_() {
        // Variant 1 uses one set of sound events, and variants 2 and 3 share the other.
        return getMediumFishType() == 1 ? SoundEvents.f_12329_ : SoundEvents.f_11760_;
    }

    @Nullable
    protected SoundEvent m_7515_() {
        // Returning null means this hook supplies no sound.
        return null;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return getMediumFishType() == 1 ? SoundEvents.f_12330_ : SoundEvents.f_11761_;
    }

    protected SoundEvent m_5592_() {
        return getMediumFishType() == 1 ? SoundEvents.f_12328_ : SoundEvents.f_11759_;
    }
}
