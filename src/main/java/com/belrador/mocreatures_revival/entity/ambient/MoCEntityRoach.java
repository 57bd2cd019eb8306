/*
 * A ground-walking insect that only takes brief, gravity-bound hops into the air. It reuses the
 * base flight state for its short hops but keeps ground movement and navigation. It flees from
 * nearby larger creatures by pathing away from the nearest one. The base AI step runs first, so
 * its random takeoffs and landings are then adjusted here. It cannot be tamed and plays no looping
 * sound.
 */
package com.belrador.mocreatures_revival.entity.ambient;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class MoCEntityRoach extends MoCEntityInsect {
    /**
     * Ticks left in the current hop; set when the roach takes off and cleared when it lands.
     */
    private int wingAnimationTicks;

    /**
     * The base constructor installs flying movement because canFly returns true, so it is swapped
     * for plain ground movement here.
     */
    public MoCEntityRoach(EntityType<? extends MoCEntityRoach> type, Level level) { super(type, level); this.f_21342_ = new MoveControl(this); }
    public static AttributeSupplier.Builder createAttributes() { return MoCEntityInsect.createAttributes().m_22268_(Attributes.f_22284_, 1.0D); }
    @Override protected void m_8099_() { this.f_21345_.m_25352_(0, new FloatGoal(this)); this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 0.8D, 80)); }
    @Override protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }
    public static boolean canSpawn(EntityType<? extends MoCEntityInsect> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) { return reason == MobSpawnType.SPAWN_EGG || MoCEntityInsect.canSpawn(type, level, reason, pos, random); }
    /**
     * Speed drops to 0.10 in the air and 0.25 on foot, and gravity is forced back on every tick. A
     * hop ends when the counter runs out or on a 1-in-50 roll, and until then upward speed is
     * scaled by 0.35. A threat is looked for only when the current path is done. The escape point
     * lies 1.5 times the threat offset away; a roach at x=10 with a threat at x=8 heads to x=13.
     */
    @Override public void m_8107_() { super.m_8107_(); if (!this.m_9236_().f_46443_) { this.m_21051_(Attributes.f_22279_).m_22100_(this.isFlying() ? 0.10D : 0.25D); this.m_20242_(false); if (this.isFlying()) { this.f_19789_ = 0.0F; if (this.wingAnimationTicks-- > 0 && this.f_19796_.m_188503_(50) != 0) this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.35D, 1.0D)); else this.setFlying(false); } }
        // Roaches flee from nearby living things wider or taller than 0.3 blocks, sometimes with a short flying escape.
        if (!this.m_9236_().f_46443_ && this.m_21573_().m_26571_()) { LivingEntity threat = this.findLargeThreat(); if (threat != null) { if (!this.isFlying() && this.f_19796_.m_188503_(8) == 0) this.setFlying(true); this.m_21573_().m_26519_(this.m_20185_() + (this.m_20185_() - threat.m_20185_()) * 1.5D, this.m_20186_(), this.m_20189_() + (this.m_20189_() - threat.m_20189_()) * 1.5D, this.isFlying() ? 1.3D : 0.8D); } }
    }
    /**
     * Searches 6 blocks horizontally and 3 vertically, skips crabs, and returns the nearest match
     * by squared distance, or null when none is found.
     */
    @Nullable private LivingEntity findLargeThreat() { AABB zone = this.m_20191_().m_82377_(6.0D, 3.0D, 6.0D); return this.m_9236_().m_6443_(LivingEntity.class, zone, entity -> entity != this && !(entity instanceof MoCEntityCrab) && (entity.m_20205_() > 0.3F || entity.m_20206_() > 0.3F)).stream().min((a, b) -> Double.compare(this.m_20280_(a), this.m_20280_(b))).orElse(null); }
    @Override protected boolean canBeTamedByPerfume() { return false; }
    /**
     * Always reports untamed and ignores tame requests, so neither flag can change.
     */
    @Override public boolean isMoCTamed() { return false; }
    @Override public void setMoCTamed(boolean value) {}
    /**
     * Random takeoff is rarer at 1 in 500, and landing is likelier at 1 in 50 per tick.
     */
    @Override protected int getFlyingFrequency() { return 500; }
    @Override protected int getLandingFrequency() { return 50; }
    @Override protected boolean canFly() { return true; }
    /**
     * The parent disables gravity when flying, so gravity is restored right away. A fresh takeoff
     * sets a hop of 20 to 59 ticks and gives a small lift when grounded, while any call with false
     * resets the counter.
     */
    @Override public void setFlying(boolean value) { boolean previous = this.isFlying(); super.setFlying(value); this.m_20242_(false); if (value && !previous) { this.wingAnimationTicks = 20 + this.f_19796_.m_188503_(40); if (this.m_20096_()) this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.05D, 0.0D)); } else if (!value) this.wingAnimationTicks = 0; }
    @Override protected boolean shouldPlayLoopingSound() { return false; }
    @Override public boolean m_6898_(ItemStack stack) { return false; }
    /**
     * Recognises one specific item as its favourite; it is still not a breeding food.
     */
    public boolean isMyFavoriteFood(ItemStack stack) { return !stack.m_41619_() && stack.m_150930_(Items.f_42501_); }
    @Override public boolean m_6162_() { return false; }
    @Override protected float m_6431_(Pose pose, EntityDimensions dimensions) { return 0.10F; }
    /**
     * Uses the named mod sound for both hurt and death, or a vanilla sound if that mod sound is
     * not registered.
     */
    @Override protected SoundEvent m_7975_(DamageSource source) { return this.legacySound("grasshopperhurt", SoundEvents.f_12434_); }
    @Override protected SoundEvent m_5592_() { return this.legacySound("grasshopperhurt", SoundEvents.f_12434_); }
    @Nullable @Override public AgeableMob m_142606_(ServerLevel level, AgeableMob mate) { return null; }
}
