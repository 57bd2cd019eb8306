/*
 * Defines a slow land animal that gets one of six variants, stops when a sizeable visible creature
 * comes near, climbs walls, takes no fall damage and never jumps. Variant and hiding flag live in
 * synced entity data. Each living tick the server fills in a missing variant and recomputes the
 * hiding flag, and both values go into the save tag. Both sides read the flag to freeze body
 * rotation. Offspring inherit the variant of the snail that creates them.
 */
package com.belrador.mocreatures_revival.entity.ambient;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class MoCEntitySnail extends Animal {
	/**
	 * Variant number: 0 means not yet assigned, and setSnailType keeps every stored value within 1
	 * to 6.
	 */
	private static final EntityDataAccessor<Integer> SNAIL_TYPE =
			SynchedEntityData.m_135353_(MoCEntitySnail.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Boolean> HIDING =
			SynchedEntityData.m_135353_(MoCEntitySnail.class, EntityDataSerializers.f_135035_);

	public MoCEntitySnail(EntityType<? extends MoCEntitySnail> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// A starting value of 0 marks the variant as unchosen, so m_6518_ and m_8107_ know to roll
		// one.
		this.f_19804_.m_135372_(SNAIL_TYPE, 0);
		this.f_19804_.m_135372_(HIDING, false);
	}

	@Override
	protected void m_8099_() {
		// Floating at priority 0 outranks strolling at 3, so a snail in water keeps surfacing
		// instead of wandering; strolling uses a speed factor of 0.8 and an interval of 80.
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 0.8D, 80));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Adds five health, movement speed 0.1 and a follow range of 8 to the standard mob
		// attributes.
		return Animal.m_21183_()
				.m_22268_(Attributes.f_22276_, 5.0D)
				.m_22268_(Attributes.f_22279_, 0.1D)
				.m_22268_(Attributes.f_22277_, 8.0D);
	}

	public static boolean canSpawn(EntityType<MoCEntitySnail> type, LevelAccessor level, MobSpawnType reason,
	                               BlockPos pos, RandomSource random) {
		// Spawn eggs skip the usual animal spawn checks entirely.
		return reason == MobSpawnType.SPAWN_EGG || Animal.m_218104_(type, level, reason, pos, random);
	}

	@Nullable
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
	                              @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
		SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
		// Only a variant still at 0 is rolled, so one set earlier is kept; nextInt(6) + 1 gives 1
		// to 6.
		if (getSnailTypeRaw() == 0) {
			this.setSnailType(this.f_19796_.m_188503_(6) + 1);
		}
		return data;
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		if (!this.m_9236_().f_46443_) {
			// Rolls a variant on the first server tick for any snail that still has none.
			if (getSnailTypeRaw() == 0) {
				this.setSnailType(this.f_19796_.m_188503_(6) + 1);
			}

			// Smaller snail types retreat into their shell when a large visible creature is close
			boolean shouldHide = getSnailType() < 5 && nearbyLargeLiving();
			// Types 5 and 6 never hide, and the flag is rewritten every tick, so it clears once no
			// qualifying creature remains.
			setHiding(shouldHide);
			if (shouldHide) {
				// Stopping the path and zeroing only horizontal motion keeps the snail in place
				// while gravity still acts on it.
				m_21573_().m_26573_();
				m_20334_(0.0D, m_20184_().f_82480_, 0.0D);
			}
		}
		// Runs on both sides because clients see the synced flag; setting both current and
		// previous body rotation to the yaw stops the body turning or interpolating.
		if (isHiding()) {
			this.f_20884_ = this.f_20883_ = m_146908_();
		}
	}

	private boolean nearbyLargeLiving() {
		// The box grows 3 blocks in every direction; a match must be another living entity, taller
		// and wider than 0.5, in line of sight, so a 0.4-wide creature never counts.
		AABB box = m_20191_().m_82400_(3.0D);
		return !this.m_9236_()
				.m_6443_(LivingEntity.class, box,
						entity -> entity != this && entity.m_20206_() > 0.5F && entity.m_20205_() > 0.5F && m_142582_(entity))
				.isEmpty();
	}

	@Override
	public boolean m_142535_(float distance, float multiplier, DamageSource source) {
		return false;
	}

	// Climbs walls while pressed against them in the air
	@Override
	public boolean m_6147_() {
		return !m_20096_() && this.f_19862_;
	}

	// Snails never jump
	@Override
	public void m_6135_() {
	}

	@Override
	public boolean m_6162_() {
		return false;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Saves the normalised type, so an unassigned 0 is written as 1.
		compound.m_128405_("SnailType", getSnailType());
		compound.m_128379_("IsHiding", isHiding());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// A missing key reads as 0, which the clamp in setSnailType turns into 1.
		setSnailType(compound.m_128451_("SnailType"));
		setHiding(compound.m_128471_("IsHiding"));
	}

	public int getSnailType() {
		int type = getSnailTypeRaw();
		return type == 0 ? 1 : type;
	}

	public void setSnailType(int type) {
		// Clamps the value, e.g. 9 becomes 6 and 0 becomes 1, so the raw value is 0 only before
		// the first set.
		this.f_19804_.m_135381_(SNAIL_TYPE, Mth.m_14045_(type, 1, 6));
	}

	private int getSnailTypeRaw() {
		return this.f_19804_.m_135370_(SNAIL_TYPE);
	}

	public boolean isHiding() {
		return this.f_19804_.m_135370_(HIDING);
	}

	public void setHiding(boolean hiding) {
		this.f_19804_.m_135381_(HIDING, hiding);
	}

	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
		super.m_7472_(source, looting, recentlyHit);
		// Drops one extra item on every death, on top of the inherited loot.
		this.m_19983_(new ItemStack(Items.f_42518_));
	}

	@Override
	public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
		// The offspring takes this snail's variant, not the partner's; if the type creates no
		// entity, null is returned.
		MoCEntitySnail snail = (MoCEntitySnail) m_6095_().m_20615_(level);
		if (snail != null) {
			snail.setSnailType(getSnailType());
		}
		return snail;
	}
}
