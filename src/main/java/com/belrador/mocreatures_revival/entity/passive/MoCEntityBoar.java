/*
 * A passive animal mob whose growth is driven by two synced values, an age and an adult flag, in
 * place of the base class age counter. Data registration seeds both values with adult defaults.
 * Finalizing a spawn turns about one in four into babies, breeding always produces a baby, and
 * each server-side tick hands the random source to the growth interface. Every age written through
 * this class's overrides leaves the base counter at 0, and saving stores both values under
 * "MoCAge" and "MoCAdult" so that loading can restore them.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;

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
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class MoCEntityBoar extends Animal implements MoCGradualGrowth {

    /**
     * Synced so server and clients read the same age. The default is the interface's max age, and
     * setMoCAge clamps every write into [55, max].
     */
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityBoar.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityBoar.class, EntityDataSerializers.f_135035_);

    public MoCEntityBoar(EntityType<? extends MoCEntityBoar> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both values start as a full-grown adult. Spawn, breeding and load code may change them
        // afterwards.
        this.f_19804_.m_135372_(MOC_AGE, getMoCMaxAge());
        this.f_19804_.m_135372_(MOC_ADULT, true);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence, so staying afloat and panicking outrank the melee attack.
        // No target goal is added here, so the attack only acts on a target such as the one the
        // damage handler sets.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.2D));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22281_, 2.5D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    public static boolean canSpawn(EntityType<MoCEntityBoar> entityType, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Spawn eggs skip the usual animal spawn-position check, while every other spawn type must
        // pass it.
        return spawnType == MobSpawnType.SPAWN_EGG || Animal.m_218104_(entityType, level, spawnType, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData spawnData, CompoundTag tag) {
        SpawnGroupData groupData = super.m_6518_(level, difficulty, spawnType, spawnData, tag);
        // nextInt(4) returns 0 for one value in four, so about 25% of finalized spawns start at
        // baby age.
        if (this.f_19796_.m_188503_(4) == 0) {
            setMoCBabyAge();
        }
        return groupData;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Growth advances only on the server, and the synced data carries the result to clients.
        if (!this.m_9236_().f_46443_) {
            tickMoCGrowth(this.f_19796_);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean damaged = super.m_6469_(source, amount);
        Entity attacker = source.m_7639_();
        // Retaliation needs all of these: the hit actually landed, this boar is an adult, and the
        // source is a living entity other than itself. A cancelled hit or an environmental one
        // never sets a target.
        if (damaged && isMoCAdult() && attacker instanceof LivingEntity livingAttacker && attacker != this) {
            m_6710_(livingAttacker);
        }
        return damaged;
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // For example, a requested age of 10 is stored as 55, and anything above the max is stored
        // as the max.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, getMoCMinAge(), getMoCMaxAge()));
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    @Override
    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
        // Becoming adult snaps the age to the max, while clearing the flag leaves the age as it
        // was.
        if (adult) {
            setMoCAge(getMoCMaxAge());
        }
        // The base age counter is held at 0 whichever way the flag goes.
        super.m_146762_(0);
    }

    @Override
    public int getMoCMinAge() {
        return 55;
    }

    // Growth is tracked by MoCGradualGrowth; the vanilla baby state is never used.
    @Override
    public boolean m_6162_() {
        return false;
    }

    @Override
    public void m_146762_(int age) {
        // A negative value, the base class convention for a baby, becomes this class's baby age,
        // so setting -24000 makes a baby without storing -24000 anywhere.
        if (age < 0) {
            setMoCBabyAge();
        }
        super.m_146762_(0);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12233_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12235_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12234_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12237_, 0.15F, 1.0F);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // The other parent is ignored. The child is a new entity of this boar's own type and is
        // set to baby age only when creation returns non-null; a null result is passed back
        // unchanged.
        MoCEntityBoar child = (MoCEntityBoar) this.m_6095_().m_20615_(level);
        if (child != null) {
            child.setMoCBabyAge();
        }
        return child;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("MoCAge", getMoCAge());
        tag.m_128379_("MoCAdult", isMoCAdult());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Age is restored before the flag, so a true flag then overwrites the loaded age with the
        // max. A tag lacking "MoCAdult" loads as a full-grown adult.
        if (tag.m_128441_("MoCAge")) {
            setMoCAge(tag.m_128451_("MoCAge"));
        }
        if (tag.m_128441_("MoCAdult")) {
            setMoCAdult(tag.m_128471_("MoCAdult"));
        } else {
            setMoCAdult(true);
        }
        // This clears whatever base age the superclass read, so the base counter stays unused
        // after loading.
        super.m_146762_(0);
    }
}
