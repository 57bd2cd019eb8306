/*
 * Defines a jellyfish mob. Its variant (1 to 12) and glow flag live in synced entity data, and a
 * server-only counter paces a poison sting. Spawn setup picks a random variant only when none is
 * set yet. Each server tick may set the glow from m_46461_ and, once enough ticks have passed, try
 * to poison one nearby player. The pulse and pitch getters only read motion, tick count and water
 * state, and save/load carry all three values through NBT.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityJellyFish extends AbstractFish {

    /**
     * Holds the variant. 0 is the registered default and means no variant has been chosen yet,
     * which spawn setup checks through the raw getter.
     */
    private static final EntityDataAccessor<Integer> JELLYFISH_TYPE = SynchedEntityData.m_135353_(MoCEntityJellyFish.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> GLOWS = SynchedEntityData.m_135353_(MoCEntityJellyFish.class, EntityDataSerializers.f_135035_);

    /**
     * Counts ticks since the last sting. Only the server advances it, and it keeps growing while
     * no eligible player is in range.
     */
    private int poisonCounter;

    public MoCEntityJellyFish(EntityType<? extends MoCEntityJellyFish> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers type 0 (unchosen) and no glow as defaults. The clamped getter reports that 0
        // as 1.
        this.f_19804_.m_135372_(JELLYFISH_TYPE, 0);
        this.f_19804_.m_135372_(GLOWS, false);
    }

    @Override
    protected void m_8099_() {
        // Priority 0 runs the water-seeking goal ahead of random swimming at priority 5, which
        // uses speed 0.5 and interval 120.
        this.f_21345_.m_25352_(0, new TryFindWaterGoal(this));
        this.f_21345_.m_25352_(5, new RandomSwimmingGoal(this, 0.5D, 120));
    }

    public static AttributeSupplier.Builder m_27495_() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22277_, 12.0D);
    }

    /**
     * A spawn egg always succeeds, and every other spawn reason defers to WaterAnimal.m_218282_.
     */
    public static boolean canSpawn(EntityType<MoCEntityJellyFish> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return reason == MobSpawnType.SPAWN_EGG || WaterAnimal.m_218282_(type, level, reason, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // Reads the raw value so that only an unset type (0) is randomised, and a type already set
        // is kept. m_188503_(12) + 1 yields 1 to 12.
        if (getJellyfishTypeRaw() == 0) {
            setJellyfishType(this.f_19796_.m_188503_(12) + 1);
        }
        return data;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Glow and poison are decided on the server only, and clients get the glow through synced
        // data.
        if (this.m_9236_().f_46443_) {
            return;
        }
        // About once per 200 ticks on average, the glow is set to the opposite of m_46461_.
        if (this.f_19796_.m_188503_(200) == 0) {
            setGlowing(!this.m_9236_().m_46461_());
        }
        // The counter must pass 250 before each tick gets a 1-in-30 chance. For example, from tick
        // 251 a sting is tried about once every 30 ticks until one lands.
        if (++poisonCounter > 250 && this.f_19796_.m_188503_(30) == 0) {
            poisonNearbyPlayer();
        }
    }

    private void poisonNearbyPlayer() {
        // Looks for the nearest player within 2.0 blocks. If none is found, or m_7500_ or m_5833_
        // holds for that player, the counter is left alone and the chance repeats next tick.
        Player player = this.m_9236_().m_45930_(this, 2.0D);
        if (player == null || player.m_7500_() || player.m_5833_()) {
            return;
        }
        // Applies the effect for 100 ticks at amplifier 0, credited to this jellyfish, and only
        // then resets the counter.
        player.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), this);
        poisonCounter = 0;
    }

    public int getJellyfishType() {
        return Mth.m_14045_(getJellyfishTypeRaw(), 1, 12);
    }

    /**
     * Out-of-range input is clamped rather than rejected, so 0 becomes 1 and 20 becomes 12.
     */
    public void setJellyfishType(int type) {
        this.f_19804_.m_135381_(JELLYFISH_TYPE, Mth.m_14045_(type, 1, 12));
    }

    private int getJellyfishTypeRaw() {
        return this.f_19804_.m_135370_(JELLYFISH_TYPE);
    }

    public boolean isGlowingJellyfish() {
        return this.f_19804_.m_135370_(GLOWS);
    }

    public void setGlowing(boolean glowing) {
        this.f_19804_.m_135381_(GLOWS, glowing);
    }

    public float getPulseSize(float partialTicks) {
        // When the motion's m_165925_ is above 1e-5 the pulse runs at 0.5 per tick, and at rest at
        // 0.08, so the beat slows while idle.
        float pulseSpeed = this.m_20184_().m_165925_() > 1.0E-5D ? 0.5F : 0.08F;
        float pulse = Mth.m_14089_((this.f_19797_ + partialTicks) * pulseSpeed) * 0.2F;
        // The wave is scaled by 0.2 and then divided by 5, so a wave value of 1 gives 1.04 and -1
        // gives 0.96.
        return 1.0F + pulse / 5.0F;
    }

    public float getOutOfWaterPitch() {
        // Returns 0 while m_20069_ holds, otherwise 90.
        return this.m_20069_() ? 0.0F : 90.0F;
    }

    public ItemStack m_28282_() {
        return new ItemStack(Items.f_42459_);
    }

    /**
     * The same sound event is returned by all three sound hooks.
     */
    protected SoundEvent m_5699_() {
        return SoundEvents.f_12388_;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12388_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12388_;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Writes the clamped type, so a jellyfish saved before its type was chosen stores 1.
        tag.m_128405_("JellyfishType", getJellyfishType());
        tag.m_128379_("Glows", isGlowingJellyfish());
        tag.m_128405_("PoisonCounter", poisonCounter);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Type and counter are restored only when their keys exist, otherwise the current values
        // stay. Glows is read either way.
        if (tag.m_128441_("JellyfishType")) {
            setJellyfishType(tag.m_128451_("JellyfishType"));
        }
        setGlowing(tag.m_128471_("Glows"));
        if (tag.m_128441_("PoisonCounter")) {
            poisonCounter = tag.m_128451_("PoisonCounter");
        }
    }
}
