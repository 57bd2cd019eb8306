/*
 * Implements a fish entity whose only state of its own is a synced variant number from 1 to 10,
 * rolled at spawn, saved under FishyType and restored on load. Both the getter and the setter
 * bound the value to that range. It also provides base attributes, a spawn check that always lets
 * spawn eggs through, fixed vanilla sounds, a fixed item from m_28282_, and offsets that change
 * with m_20069_().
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

public class MoCEntityFishy extends AbstractFish
{

    /**
     * Defaults to 1, so a fish that never went through m_6518_ and has no saved key reads as
     * variant 1.
     */
    private static final EntityDataAccessor<Integer> FISHY_TYPE = SynchedEntityData.m_135353_(MoCEntityFishy.class,
            EntityDataSerializers.f_135028_);

    public MoCEntityFishy(EntityType<? extends MoCEntityFishy> type, Level level)
    {
        super(type, level);
    }

    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        this.f_19804_.m_135372_(FISHY_TYPE, 1);
    }

    public static AttributeSupplier.Builder m_27495_()
    {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 3.0D)
                .m_22268_(Attributes.f_22279_, 0.5D)
                .m_22268_(Attributes.f_22277_, 12.0D);
    }

    public static boolean canSpawn(EntityType<MoCEntityFishy> type, LevelAccessor level, MobSpawnType reason,
            BlockPos pos, RandomSource random)
    {
        return reason == MobSpawnType.SPAWN_EGG || AbstractFish.m_218282_(type, level, reason, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag)
    {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // Rolls 0..9 and adds 1, giving each of the ten variants an equal chance.
        this.setFishyType(this.f_19796_.m_188503_(10) + 1);
        return data;
    }

    public int getFishyType()
    {
        // Bounded on read as well, so out-of-range synced data still gives 1..10.
        return Mth.m_14045_(this.f_19804_.m_135370_(FISHY_TYPE), 1, 10);
    }

    public void setFishyType(int type)
    {
        this.f_19804_.m_135381_(FISHY_TYPE, Mth.m_14045_(type, 1, 10));
    }

    /**
     * The X and Y offsets each take one of two values depending on m_20069_(), and Z is always 0.
     */
    public float getAdjustedXOffset()
    {
        return this.m_20069_() ? 0.0F : -0.1F;
    }

    public float getAdjustedYOffset()
    {
        return this.m_20069_() ? -0.5F : 0.2F;
    }

    public float getAdjustedZOffset()
    {
        return 0.0F;
    }

    @Override
    public ItemStack m_28282_()
    {
        // Builds a new stack on each call.
        return new ItemStack(Items.f_42459_);
    }

    @Override
    protected SoundEvent m_5699_()
    {
        return SoundEvents.f_11760_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source)
    {
        return SoundEvents.f_11761_;
    }

    @Override
    protected SoundEvent m_5592_()
    {
        return SoundEvents.f_11759_;
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        tag.m_128405_("FishyType", this.getFishyType());
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        // Without the key, the default variant 1 set at construction stays.
        if (tag.m_128441_("FishyType"))
        {
            this.setFishyType(tag.m_128451_("FishyType"));
        }
    }
}
