/*
 * Runs a flying melee monster that retaliates against attackers and otherwise hunts the nearest
 * player. A synced attack counter is set to 1 on each attack and stepped by 2 per update until it
 * resets, for use through `getAttackCounter`. `m_20242_(true)` is applied in the constructor, on
 * every update and after loading. Several parent hooks are emptied or forced to return false.
 * Sounds come from `ModSounds`, with vanilla fallbacks, and the counter is saved and loaded with
 * the entity.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class MoCEntityWraith extends Monster {
    /**
     * A value of 0 means no attack animation is running; any positive value is a step in progress.
     */
    private static final EntityDataAccessor<Integer> ATTACK_COUNTER = SynchedEntityData.m_135353_(MoCEntityWraith.class, EntityDataSerializers.f_135028_);

    public MoCEntityWraith(EntityType<? extends MoCEntityWraith> entityType, Level level) {
        super(entityType, level);
        // Swaps the default movement control for a `FlyingMoveControl`, so the flying-goal
        // movement is handled by it.
        this.f_21342_ = new FlyingMoveControl(this, 10, false);
        this.m_20242_(true);
        this.f_21364_ = 5;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ATTACK_COUNTER, 0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomFlyingGoal(this, 0.8D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Retaliation against whoever hurt it outranks seeking the nearest player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22280_, 0.25D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    public static boolean canSpawn(EntityType<? extends Monster> entityType,
                                   ServerLevelAccessor level,
                                   MobSpawnType mobSpawnType,
                                   BlockPos pos,
                                   RandomSource random) {
        // Only the monster spawn check applies, with no exemption for any spawn type.
        return Monster.m_219013_(entityType, level, mobSpawnType, pos, random);
    }

    @Override
    public void m_8107_() {
        // Reapplied on every update before the parent update, so the setting cannot stay cleared.
        this.m_20242_(true);
        // Attack animation counter runs up in steps of 2 and resets once past 10
        int counter = this.getAttackCounter();
        // After a hit the counter goes 1, 3, 5, 7, 9, then 11, which is over 10 and becomes 0:
        // five updates of animation.
        if (counter > 0) {
            counter += 2;
            this.setAttackCounter(counter > 10 ? 0 : counter);
        }
        super.m_8107_();
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Set before the parent attack, so the animation starts even when the hit fails.
        this.setAttackCounter(1);
        return super.m_7327_(target);
    }

    public int getAttackCounter() {
        return this.f_19804_.m_135370_(ATTACK_COUNTER);
    }

    private void setAttackCounter(int attackCounter) {
        this.f_19804_.m_135381_(ATTACK_COUNTER, attackCounter);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    /**
     * These empty bodies replace the parent behaviour of these three hooks with nothing.
     */
    @Override
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    @Override
    protected void m_7324_(Entity entity) {
    }

    @Override
    public void m_7334_(Entity entity) {
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected SoundEvent m_7515_() {
        SoundEvent sound = ModSounds.get("wraith");
        // Each sound getter uses the `ModSounds` entry when present, otherwise a vanilla fallback.
        return sound == null ? SoundEvents.f_12227_ : sound;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        SoundEvent sound = ModSounds.get("wraithhurt");
        return sound == null ? SoundEvents.f_12231_ : sound;
    }

    @Override
    protected SoundEvent m_5592_() {
        SoundEvent sound = ModSounds.get("wraithdying");
        return sound == null ? SoundEvents.f_12229_ : sound;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("AttackCounter", this.getAttackCounter());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // The counter is restored after the parent load, then `m_20242_(true)` is applied again.
        this.setAttackCounter(compound.m_128451_("AttackCounter"));
        this.m_20242_(true);
    }
}
