/*
 * A slow, wingless ground crawler with vanilla wander goals. It never jumps, is never a baby and
 * cannot breed. It climbs only while airborne and pressed against a wall, so it scales blocks it
 * runs into but does not cling to walls from the ground.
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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** Slow crawling maggot that never jumps and climbs walls it bumps into while off the ground. */
public class MoCEntityMaggot extends Animal {
    public MoCEntityMaggot(EntityType<? extends MoCEntityMaggot> type, Level level) { super(type, level); }
    @Override protected void m_8099_() { this.f_21345_.m_25352_(0, new FloatGoal(this)); this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 0.8D, 80)); }
    /**
     * Top speed is 0.1, well below the 0.25 base of the insects, which keeps the crawl slow.
     */
    public static AttributeSupplier.Builder createAttributes() { return Animal.m_21183_().m_22268_(Attributes.f_22276_, 4.0D).m_22268_(Attributes.f_22279_, 0.1D).m_22268_(Attributes.f_22277_, 8.0D); }
    public static boolean canSpawn(EntityType<MoCEntityMaggot> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) { return reason == MobSpawnType.SPAWN_EGG || Animal.m_218104_(type, level, reason, pos, random); }
    /**
     * The ambient and hurt sounds share one vanilla sound, and death makes no sound.
     */
    @Override protected SoundEvent m_7515_() { return SoundEvents.f_12470_; }
    @Override protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_12470_; }
    @Override protected SoundEvent m_5592_() { return null; }
    /**
     * Left empty so that movement plays no step sounds.
     */
    @Override protected void m_7355_(BlockPos pos, BlockState state) {}
    /**
     * Climbing needs both conditions: off the ground and colliding horizontally.
     */
    @Override public boolean m_6147_() { return !this.m_20096_() && this.f_19862_; }
    /**
     * An empty jump keeps it from hopping up blocks; it can only rise by climbing.
     */
    @Override public void m_6135_() {}
    @Override public boolean m_6162_() { return false; }
    /**
     * The eye sits at 45% of the body height, for example 0.09 for a body 0.2 tall.
     */
    @Override protected float m_6431_(Pose pose, EntityDimensions dimensions) { return dimensions.f_20378_ * 0.45F; }
    @Override public boolean m_6898_(ItemStack stack) { return false; }
    @Nullable @Override public AgeableMob m_142606_(ServerLevel level, AgeableMob mate) { return null; }
}
