/*
 * A water mob with a synced age and tamed flag, plus an owner id that is not synced. It implements
 * the shared pet and gradual-growth interfaces. Age starts at 50 and a fresh spawn rolls it to
 * 50–89. On the server, tickMoCGrowth can advance it every living tick, and every write clamps it
 * to 50–90. Each age change refreshes the dimensions, so the hitbox scales with the size factor
 * derived from age. Age, tamed state and owner are written to the saved tag and restored on load.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityRay extends WaterAnimal implements MoCTameablePet, MoCGradualGrowth {

    /**
     * Synced integer age, read and written only through getMoCAge and setMoCAge, which keeps it
     * within 50–90.
     */
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData
            .m_135353_(MoCEntityRay.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_TAMED = SynchedEntityData
            .m_135353_(MoCEntityRay.class, EntityDataSerializers.f_135035_);

    /**
     * Owner of a tamed ray. It lives only on this object, is not synced, and is saved as MoCOwner
     * only when non-null.
     */
    @Nullable
    private UUID ownerId;

    public MoCEntityRay(EntityType<? extends MoCEntityRay> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // These defaults are registered before spawn or load code runs. 50 is the minimum age, so
        // a ray whose spawn is never finalized stays at the smallest size.
        this.f_19804_.m_135372_(MOC_AGE, 50);
        this.f_19804_.m_135372_(MOC_TAMED, false);
    }

    @Override
    protected void m_8099_() {
        // Priority 0 puts the return-to-water goal ahead of the wander goal at 5, so a stranded
        // ray heads for water before wandering.
        this.f_21345_.m_25352_(0, new TryFindWaterGoal(this));
        this.f_21345_.m_25352_(5, new RandomSwimmingGoal(this, 1.0D, 80));
    }

    /**
     * Base attributes: 10 health, 0.3 movement speed and a 12-block follow range.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22277_, 12.0D);
    }

    public static boolean canSpawn(EntityType<? extends MoCEntityRay> type,
                                   LevelAccessor level,
                                   MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Spawn eggs always succeed. Other spawns need Y from 46 up to the level's sea level and
        // must also pass the stock water-animal check, so Y 40 fails even in water.
        return spawnType == MobSpawnType.SPAWN_EGG
                || pos.m_123342_() >= 46 && pos.m_123342_() <= level.m_5736_() && WaterAnimal.m_218282_(type, level, spawnType, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData,
                                  @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnGroupData, tag);
        // Only spawns without a saved MoCAge roll an age. nextInt(40) gives 0–39, so the result is
        // 50–89 and a fresh ray is never a full adult at 90.
        if (tag == null || !tag.m_128441_("MoCAge")) {
            this.setMoCAge(50 + this.f_19796_.m_188503_(40));
        }
        return data;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Growth runs only on the server, and clients see the new age through synced data.
        if (!this.m_9236_().f_46443_) {
            this.tickMoCGrowth(this.f_19796_);
        }
    }

    public boolean isPoisoning() {
        return false;
    }

    public boolean isMantaRay() {
        return false;
    }

    /** Rider input: a jump rises and a dive sinks, by the 0.04 a manta ray's pitch gives. */
    public void requestRiderControl(Player player, boolean dive) {
        this.m_20256_(this.m_20184_().m_82520_(0.0D, dive ? -0.04D : 0.04D, 0.0D));
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // Every age write is clamped, so 120 stores 90 and 10 stores 50.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, this.getMoCMinAge(), this.getMoCMaxAge()));
    }

    @Override
    public boolean isMoCAdult() {
        // Adulthood is not stored but derived from age, and it is true only at the cap of 90.
        return this.getMoCAge() >= this.getMoCMaxAge();
    }

    @Override
    public void setMoCAdult(boolean adult) {
        // Passing false does nothing, so this method can't make a ray young again.
        if (adult) {
            this.setMoCAge(this.getMoCMaxAge());
        }
    }

    @Override
    public int getMoCMinAge() {
        return 50;
    }

    @Override
    public int getMoCMaxAge() {
        return 90;
    }

    @Override
    public int getMoCGrowthChance() {
        return 50;
    }

    @Override
    public float getMoCSizeFactor() {
        // A clamped age of 50–90 maps to 0.5–0.9, so the 1.5 bound is never reached. For example,
        // age 70 gives 0.7.
        return Mth.m_14036_(this.getMoCAge() * 0.01F, 0.5F, 1.5F);
    }

    @Override
    public boolean m_6162_() {
        return false;
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        // Refreshing dimensions whenever the synced age changes lets both server and client
        // rescale the hitbox through m_6972_.
        if (MOC_AGE.equals(key)) {
            this.m_6210_();
        }
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // The base dimensions for the pose are multiplied by the size factor, so an age-60 ray is
        // 0.6 times its base width and height.
        return super.m_6972_(pose).m_20388_(this.getMoCSizeFactor());
    }

    @Override
    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(MOC_TAMED);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.f_19804_.m_135381_(MOC_TAMED, tamed);
    }

    @Override
    @Nullable
    public UUID getMoCOwnerId() {
        return this.ownerId;
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    protected int m_7302_(int air) {
        // Returns the air value unchanged, so this air hook leaves the air supply as it is.
        return air;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("MoCAge", this.getMoCAge());
        tag.m_128379_("MoCTamed", this.isMoCTamed());
        // The owner is written only when set, and load treats a missing MoCOwner as no owner.
        if (this.ownerId != null) {
            tag.m_128362_("MoCOwner", this.ownerId);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Without MoCAge, the default or spawn-rolled age stays. setMoCAge re-clamps any
        // out-of-range saved value.
        if (tag.m_128441_("MoCAge")) {
            this.setMoCAge(tag.m_128451_("MoCAge"));
        }
        // A missing MoCTamed key reads as false, so such a ray loads untamed.
        this.setMoCTamed(tag.m_128471_("MoCTamed"));
        this.ownerId = tag.m_128403_("MoCOwner") ? tag.m_128342_("MoCOwner") : null;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);
    }
}
