/*
 * Defines a small passive bird that floats in water, flees when hurt, wanders, and looks at nearby
 * players. Each AI tick updates wing animation values, and while the bird is airborne it damps
 * downward speed, so falls are slow. Fall damage is turned off and breeding gives no offspring.
 * Sounds use mod-registered ids when present and vanilla sounds otherwise.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class MoCEntityDuck extends Animal {
    /**
     * These are wing animation values. The prev fields hold last tick's values so rendering can
     * blend between ticks.
     */
    public float wingRotation;
    public float destPos;
    public float prevDestPos;
    public float prevWingRotation;
    public float wingSpeed = 1.0F;

    public MoCEntityDuck(EntityType<? extends MoCEntityDuck> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers run first, so floating and panicking override strolling and looking
        // around.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.4D));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The bird has 4 health, 0.25 movement speed and a 16-block follow range.
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    public static boolean canSpawn(EntityType<MoCEntityDuck> entityType, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Spawn eggs always succeed; other spawns use the standard animal rule.
        return reason == MobSpawnType.SPAWN_EGG || Animal.m_218104_(entityType, level, reason, pos, random);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        this.prevWingRotation = this.wingRotation;
        this.prevDestPos = this.destPos;
        // destPos falls by 0.3 per tick on the ground and rises by 1.2 in the air, clamped to the
        // range 0 to 1. For example, after landing at 1 it steps through 0.7, 0.4 and 0.1 to 0.
        this.destPos = this.destPos + (this.m_20096_() ? -1 : 4) * 0.3F;
        if (this.destPos < 0.0F) {
            this.destPos = 0.0F;
        }
        if (this.destPos > 1.0F) {
            this.destPos = 1.0F;
        }

        // Leaving the ground resets wingSpeed to 1. It then decays by 10% each tick, to about 0.35
        // after ten ticks on the ground.
        if (!this.m_20096_() && this.wingSpeed < 1.0F) {
            this.wingSpeed = 1.0F;
        }
        this.wingSpeed *= 0.9F;
        // flapping slows the fall
        if (!this.m_20096_() && this.m_20184_().f_82480_ < 0.0D) {
            // Only the vertical speed is scaled, by 0.6 each tick while falling; horizontal motion
            // is kept.
            this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.6D, 1.0D));
        }
        // The rotation only ever grows and is never wrapped.
        this.wingRotation += this.wingSpeed * 2.0F;
    }

    @Override
    protected SoundEvent m_7515_() {
        return legacySound("duck", SoundEvents.f_11750_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return legacySound("duckhurt", SoundEvents.f_11753_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return legacySound("duckhurt", SoundEvents.f_11751_);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Plays a quiet step sound at volume 0.15.
        this.m_5496_(SoundEvents.f_11754_, 0.15F, 1.0F);
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Returning false means the bird never takes fall damage.
        return false;
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // Returning null means breeding produces no baby.
        return null;
    }

    private SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }
}
