/*
 * Makes a hostile rat with a synced type from 1 to 4, chosen when it is spawned and saved to its
 * tag. Its AI attacks players only while its brightness value is under 0.5, and in light above 0.5
 * it sometimes drops its target. When one rat is hurt by a living attacker it targets that
 * attacker, and so does every nearby rat that has no target yet. On death it drops raw rat meat,
 * one more possible piece per looting level, and its sounds fall back to vanilla ones when the
 * mod's are missing.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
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
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class MoCEntityRat extends Monster {

    /**
     * 0 means not yet chosen; getRatType reports that as 1, while getRawRatType lets m_6518_ tell
     * it apart.
     */
    private static final EntityDataAccessor<Integer> RAT_TYPE =
            SynchedEntityData.m_135353_(MoCEntityRat.class, EntityDataSerializers.f_135028_);

    public MoCEntityRat(EntityType<? extends MoCEntityRat> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(RAT_TYPE, 0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.9D, 30));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Only targets players while standing in darkness
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true, this::shouldAttackPlayer));
    }

    /**
     * Adds five base values to the Monster defaults: 10, 0.3, 3, 0 and 16.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    /**
     * Needs a difficulty other than peaceful, the Monster spawn check, and a position no lower
     * than the top motion-blocking, non-leaf block.
     */
    public static boolean canSpawn(EntityType<MoCEntityRat> type, ServerLevelAccessor level, MobSpawnType reason,
            BlockPos pos, RandomSource random) {
        // Surface rats: regular monster spawn rules, at or above the surface
        return level.m_46791_() != Difficulty.PEACEFUL
                && Monster.m_219013_(type, level, reason, pos, random)
                && level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_() <= pos.m_123342_();
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // A type that is already set is kept; only an unset rat rolls.
        if (this.getRawRatType() == 0) {
            // The roll is drawn on every call but is ignored in ultra-warm dimensions; otherwise
            // 0–65 gives type 1, 66–98 type 2 and 99 type 3.
            int roll = this.f_19796_.m_188503_(100);
            if (level.m_6042_().f_63857_()) {
                this.setRatType(4);                // ultra-warm dimensions
            } else if (roll <= 65) {
                this.setRatType(1);
            } else if (roll <= 98) {
                this.setRatType(2);
            } else {
                this.setRatType(3);
            }
        }
        return data;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        Entity attacker = source.m_7639_();
        // Only a hit that landed, handled when f_46443_ is false, with a living attacker triggers
        // the group response.
        if (hurt && !this.m_9236_().f_46443_ && attacker instanceof LivingEntity living) {
            this.m_6710_(living);
            // The box reaches 16 blocks out sideways and 4 up and down; rats already busy with a
            // target are left alone.
            AABB box = this.m_20191_().m_82377_(16.0D, 4.0D, 16.0D);
            for (MoCEntityRat rat : this.m_9236_().m_45976_(MoCEntityRat.class, box)) {
                if (rat != this && rat.m_5448_() == null) {
                    rat.m_6710_(living);
                }
            }
        }
        return hurt;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Occasionally drops its target while in bright light
        if (!this.m_9236_().f_46443_ && this.f_19796_.m_188503_(100) == 0 && this.m_213856_() > 0.5F) {
            this.m_6710_(null);
        }
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Footsteps use a quiet, high-pitched sound at 0.15 volume and 1.6 pitch.
        this.m_5496_(SoundEvents.f_12591_, 0.15F, 1.6F);
    }

    @Override
    protected SoundEvent m_7515_() {
        return getSound("ratgrunt", SoundEvents.f_12419_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return getSound("rathurt", SoundEvents.f_12421_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return getSound("ratdying", SoundEvents.f_12420_);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // The bound is 1 plus looting, with negative looting counted as 0: looting 0 always gives
        // 1 meat, looting 2 gives 1 to 3.
        int count = 1 + this.f_19796_.m_188503_(1 + Math.max(0, looting));
        this.m_19983_(new ItemStack(ModItems.RATRAW.get(), count));
    }

    @Override
    public boolean m_6147_() {
        // True whenever f_19862_ is set; otherwise the parent decides.
        return this.f_19862_ || super.m_6147_();
    }

    private boolean shouldAttackPlayer(@Nullable LivingEntity entity) {
        return entity instanceof Player && this.m_213856_() < 0.5F;
    }

    /**
     * Looks up a mod sound by path and uses the given vanilla sound when the lookup returns null.
     */
    private static SoundEvent getSound(String path, SoundEvent fallback) {
        SoundEvent s = ModSounds.get(path);
        return s == null ? fallback : s;
    }

    /** Returns the rat type (1-4), treating an unset type as 1. */
    public int getRatType() {
        int t = this.f_19804_.m_135370_(RAT_TYPE);
        return t == 0 ? 1 : t;
    }

    public void setRatType(int type) {
        // Clamps into 1..4, so a stored 0 becomes 1 and 9 becomes 4.
        this.f_19804_.m_135381_(RAT_TYPE, Mth.m_14045_(type, 1, 4));
    }

    private int getRawRatType() {
        return this.f_19804_.m_135370_(RAT_TYPE);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saves through getRatType, so an unset rat is written as type 1.
        tag.m_128405_("RatType", this.getRatType());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Always calls setRatType, so after loading the type is never 0, even when the tag holds
        // 0.
        this.setRatType(tag.m_128451_("RatType"));
    }
}
