/*
 * Drives a small hostile mob that, once it has a target, may pick up a block as a rock, hold it
 * above itself while standing still, and then throw it at the target. On the server, the tick
 * update keeps a synced angry flag equal to having a target. By chance it calls acquireRock, which
 * spawns a held GolemRockProjectile and sets the synced HAS_ROCK flag; attackWithRock then counts
 * ticks in throwCounter and launches the rock. tempRock and throwCounter are server-side state
 * shared by these methods and are cleared together whenever the rock is thrown or let go.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
import com.belrador.mocreatures_revival.entity.projectile.GolemRockProjectile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class MoCEntityMiniGolem extends LegacyMoCMob {

    /**
     * Synced so clients see the anger and rock-holding state; both start false in the data
     * definition below.
     */
    private static final EntityDataAccessor<Boolean> ANGRY = SynchedEntityData.m_135353_(MoCEntityMiniGolem.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_ROCK = SynchedEntityData.m_135353_(MoCEntityMiniGolem.class,
            EntityDataSerializers.f_135035_);

    /**
     * Counts calls since the rock was picked up: 1 right after acquireRock, 0 when no rock is
     * held; the throw fires when it reaches 50.
     */
    private int throwCounter;
    /**
     * The held projectile, or null; it may leave the world while still referenced, which is why
     * each use first checks that it is alive.
     */
    private GolemRockProjectile tempRock;

    public MoCEntityMiniGolem(EntityType<? extends LegacyMoCMob> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 15.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 24.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22284_, 6.0D)
                .m_22268_(Attributes.f_22278_, 0.25D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        // Wandering is vetoed while a rock is held, so the golem does not walk away from the rock
        // it keeps above itself.
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D) {
            @Override
            public boolean m_8036_() {
                return !MoCEntityMiniGolem.this.getHasRock() && super.m_8036_();
            }
        });
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ANGRY, false);
        this.f_19804_.m_135372_(HAS_ROCK, false);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Targeting, rock and counter logic runs only on the server; clients follow through the
        // synced flags.
        if (this.m_9236_().f_46443_) {
            return;
        }

        LivingEntity target = this.m_5448_();
        this.setIsAngry(target != null);

        if (target != null) {
            // With a target and no rock this fires on average once in 30 ticks. The same tick then
            // goes on into attackWithRock below, because HAS_ROCK was just set.
            if (!this.getHasRock() && this.f_19796_.m_188503_(30) == 0) {
                this.acquireRock();
            }
            if (this.getHasRock()) {
                // Navigation is stopped on every tick the rock is held, cancelling any path the
                // melee goal set since the last tick.
                this.m_21573_().m_26573_();
                this.attackWithRock(target);
            }
        } else if (this.getHasRock()) {
            // With no target left, the held rock is let go so the golem can move again.
            if (this.tempRock != null && this.tempRock.m_6084_()) {
                this.tempRock.setBehavior(GolemRockProjectile.THROWN);
            }
            this.setHasRock(false);
            this.throwCounter = 0;
            this.tempRock = null;
        }
    }

    private void acquireRock() {
        // A null position means no block was found; a fixed default block state is then used, so a
        // rock is still made and no block is removed.
        BlockPos targetPos = GolemBlockRules.find(this, false);
        BlockState state = targetPos == null ? Blocks.f_50652_.m_49966_() : this.m_9236_().m_8055_(targetPos);
        if (targetPos != null) {
            GolemBlockRules.remove(this, targetPos, state);
        }
        // The rock is HELD above the golem until attackWithRock throws it.
        this.tempRock = new GolemRockProjectile(this.m_9236_(), this, state, 4.0F);
        this.tempRock.setBehavior(GolemRockProjectile.HELD);
        // One block above the golem, the same spot attackWithRock keeps pinning it to until the
        // throw.
        this.tempRock.m_6034_(this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_());
        this.m_9236_().m_7967_(this.tempRock);
        this.setHasRock(true);
        // attackWithRock raises this to 2 in this same tick, so the throw comes on its 49th call.
        this.throwCounter = 1;
    }

    /**
     * Tries 16 random offsets in a 7 by 3 by 7 box centred on the golem (x and z from -3 to 3, y
     * from -1 to 1). It returns the first position that is not air and not one of three excluded
     * blocks, or null if every try fails.
     */
    private BlockPos findNearbyBlock() {
        for (int i = 0; i < 16; i++) {
            BlockPos pos = this.m_20183_().m_7918_(this.f_19796_.m_188503_(7) - 3,
                    this.f_19796_.m_188503_(3) - 1,
                    this.f_19796_.m_188503_(7) - 3);
            BlockState state = this.m_9236_().m_8055_(pos);
            if (!state.m_60795_()
                    && state.m_60734_() != Blocks.f_50752_
                    && state.m_60734_() != Blocks.f_49990_
                    && state.m_60734_() != Blocks.f_49991_) {
                return pos;
            }
        }
        return null;
    }

    private void attackWithRock(LivingEntity target) {
        this.throwCounter++;
        // Hold the rock still above the golem until it is thrown
        if (this.tempRock != null && this.tempRock.m_6084_() && this.throwCounter < 50) {
            this.tempRock.m_6034_(this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_());
            this.tempRock.m_20334_(0.0D, 0.0D, 0.0D);
        }

        if (this.throwCounter >= 50) {
            this.playGolemSound("golemshoot", 2.0F);
            if (this.tempRock != null && this.tempRock.m_6084_()) {
                double dx = target.m_20185_() - this.m_20185_();
                double dz = target.m_20189_() - this.m_20189_();
                // Horizontal direction to the target, scaled to 0.8; the 0.1 floor avoids dividing
                // by zero when the target is straight above or below. Example: dx 3 and dz 4 give
                // distance 5 and velocity (0.48, 0.35, 0.64).
                double horizontalDistance = Math.max(0.1D, Math.sqrt(dx * dx + dz * dz));
                this.tempRock.m_20334_(dx / horizontalDistance * 0.8D, 0.35D, dz / horizontalDistance * 0.8D);
                // The thrown rock deals its 4 damage to what it meets in flight.
                this.tempRock.setBehavior(GolemRockProjectile.THROWN);
            }
            // Cleared even when the rock was already gone, so a lost rock never leaves the golem
            // stuck holding nothing.
            this.setHasRock(false);
            this.throwCounter = 0;
            this.tempRock = null;
        }
    }

    public boolean getIsAngry() {
        return this.f_19804_.m_135370_(ANGRY);
    }

    public void setIsAngry(boolean angry) {
        this.f_19804_.m_135381_(ANGRY, angry);
    }

    public boolean getHasRock() {
        return this.f_19804_.m_135370_(HAS_ROCK);
    }

    public void setHasRock(boolean hasRock) {
        this.f_19804_.m_135381_(HAS_ROCK, hasRock);
    }

    /**
     * A sound that ModSounds.get cannot supply is skipped instead of played.
     */
    private void playGolemSound(String id, float volume) {
        SoundEvent sound = ModSounds.get(id);
        if (sound != null) {
            this.m_9236_().m_5594_(null, this.m_20183_(), sound, SoundSource.HOSTILE, volume, 1.0F);
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.get("golemgrunt");
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.get("golemhurt");
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.get("golemdying");
    }
}
