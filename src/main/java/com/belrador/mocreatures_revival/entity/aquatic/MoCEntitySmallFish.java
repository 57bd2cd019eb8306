/*
 * A small fish whose variant is a synced integer kept within 1–7. Subclasses can fix the variant
 * through the protected constructor; otherwise a fresh spawn rolls it at random. The variant is
 * saved as SmallFishType. On load it comes from that key, or else from the fixed variant.
 * Attributes, render offsets, the bucket item and the sounds are also defined here.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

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

public class MoCEntitySmallFish extends AbstractFish {

    private static final EntityDataAccessor<Integer> SMALL_FISH_TYPE = SynchedEntityData
            .m_135353_(MoCEntitySmallFish.class, EntityDataSerializers.f_135028_);
    /**
     * Variant fixed by a subclass. The public constructor passes 0, which means the variant is
     * rolled at spawn.
     */
    private final int forcedFishType;

    public MoCEntitySmallFish(EntityType<? extends MoCEntitySmallFish> type, Level level) {
        this(type, level, 0);
    }

    protected MoCEntitySmallFish(EntityType<? extends MoCEntitySmallFish> type, Level level, int fishType) {
        super(type, level);
        this.forcedFishType = fishType;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The default of 1 holds until spawn finalization or loading sets a variant.
        this.f_19804_.m_135372_(SMALL_FISH_TYPE, 1);
    }

    /**
     * Static attribute builder: 4 health, 0.5 movement speed and a 12-block follow range.
     */
    public static AttributeSupplier.Builder m_27495_() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.5D)
                .m_22268_(Attributes.f_22277_, 12.0D);
    }

    public static boolean canSpawn(EntityType<? extends MoCEntitySmallFish> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return spawnType == MobSpawnType.SPAWN_EGG
                || AbstractFish.m_218282_(type, level, spawnType, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnGroupData, tag);
        // The variant is always set after the parent's finalization, even when a tag is given. A
        // fixed variant wins; otherwise nextInt(7) + 1 gives 1–7.
        if (this.forcedFishType > 0) {
            this.setSmallFishType(this.forcedFishType);
        } else {
            this.setSmallFishType(this.f_19796_.m_188503_(7) + 1);
        }
        return data;
    }

    public int getSmallFishType() {
        // Reads are clamped too, so any out-of-range synced value reads as 1 or 7.
        return Mth.m_14045_(this.f_19804_.m_135370_(SMALL_FISH_TYPE), 1, 7);
    }

    protected void setSmallFishType(int fishType) {
        // Writes are clamped, so a saved 9 becomes 7 and 0 becomes 1.
        this.f_19804_.m_135381_(SMALL_FISH_TYPE, Mth.m_14045_(fishType, 1, 7));
    }

    public float getAdjustedXOffset() {
        return 0.0F;
    }

    public float getAdjustedYOffset() {
        // Out of water the offsets move up and forward: Y 0.5 instead of 0.3, and Z 0.1 instead of
        // 0.0.
        return this.m_20069_() ? 0.3F : 0.5F;
    }

    public float getAdjustedZOffset() {
        return this.m_20069_() ? 0.0F : 0.1F;
    }

    @Override
    public ItemStack m_28282_() {
        return new ItemStack(Items.f_42459_);
    }

    @Override
    protected SoundEvent m_5699_() {
        return SoundEvents.f_11760_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11761_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11759_;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("SmallFishType", this.getSmallFishType());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A saved variant wins, then a fixed variant. Otherwise the current value, by default 1,
        // is kept.
        if (tag.m_128441_("SmallFishType")) {
            this.setSmallFishType(tag.m_128451_("SmallFishType"));
        } else if (this.forcedFishType > 0) {
            this.setSmallFishType(this.forcedFishType);
        }
    }
}
