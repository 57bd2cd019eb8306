/*
 * Runs a small passive mob with two synced values: a variant number from 1 to 3 and the UUID of
 * the player carrying it. A spawn-time or first-tick step picks the variant when it is still 0. On
 * the server, right-clicking picks the mouse up or puts it back down. While carried, each server
 * AI step turns off its gravity and collision and moves it beside the carrier's shoulder. It is
 * released when the carrier crouches, dies, is removed or is no longer in the level, and loading
 * always starts it uncarried.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModSounds;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class MoCEntityMouse extends PathfinderMob {

    /**
     * Raw value 0 means no variant has been chosen yet; getMouseType reports it as 1 and
     * setMouseType clamps any input to 1..3.
     */
    private static final EntityDataAccessor<Integer> MOUSE_TYPE =
            SynchedEntityData.m_135353_(MoCEntityMouse.class, EntityDataSerializers.f_135028_);
    /**
     * Synced to clients, so isHeld and upsideDown give the same answer on both sides even though
     * only the server moves the carried mouse.
     */
    private static final EntityDataAccessor<Optional<UUID>> CARRIER =
            SynchedEntityData.m_135353_(MoCEntityMouse.class, EntityDataSerializers.f_135041_);

    public MoCEntityMouse(EntityType<? extends MoCEntityMouse> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both defaults are markers: type 0 means pick a random variant later, and an empty
        // carrier means the mouse is free.
        this.f_19804_.m_135372_(MOUSE_TYPE, 0);
        this.f_19804_.m_135372_(CARRIER, Optional.empty());
    }

    @Override
    protected void m_8099_() {
        // Lower numbers have higher priority: the mouse stays afloat in water first, then flees
        // players within 4 blocks at 1.2x speed, then panics at 1.4x after damage, and only then
        // wanders or looks at players.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal<>(this, Player.class, 4.0F, 1.2D, 1.2D));
        this.f_21345_.m_25352_(2, new PanicGoal(this, 1.4D));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D, 30));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // 4 health, 0.35 movement speed and 12 blocks follow range.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22277_, 12.0D);
    }

    public static boolean canSpawn(EntityType<MoCEntityMouse> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        BlockState below = level.m_8055_(pos.m_7495_());
        // Because && binds tighter than ||, the heightmap test only guards the last alternative:
        // standing on any of the four listed blocks passes even under cover, while any other block
        // must be a valid spawn surface with nothing motion-blocking above pos.
        return below.m_60713_(Blocks.f_50440_)
                || below.m_60713_(Blocks.f_50493_)
                || below.m_60713_(Blocks.f_50069_)
                || below.m_60713_(Blocks.f_50705_)
                || below.m_60643_(level, pos.m_7495_(), type)
                && level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_() <= pos.m_123342_();
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // Only an unset type is randomised, so a type set before this call is kept.
        if (getRawMouseType() == 0) {
            setRandomMouseType();
        }
        return data;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The client only reports success; the carrier state is decided on the server and reaches
        // the client through the synced data.
        if (this.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }

        Optional<UUID> carrier = getCarrier();
        // A second interaction by the same carrier drops the mouse; while someone else holds it
        // the result is PASS and nothing changes.
        if (carrier.isPresent() && carrier.get().equals(player.m_20148_())) {
            releaseFromPlayer();
            return InteractionResult.CONSUME;
        }

        if (carrier.isEmpty()) {
            pickUpBy(player);
            return InteractionResult.CONSUME;
        }

        return InteractionResult.PASS;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Covers mice that never went through the spawn-finalize step, such as ones created with
        // type still 0.
        if (!this.m_9236_().f_46443_ && getRawMouseType() == 0) {
            setRandomMouseType();
        }
        // Held placement runs on the server only; clients see the resulting position through
        // normal movement sync.
        if (!this.m_9236_().f_46443_) {
            tickHeldPosition();
        }
    }

    @Override
    public boolean m_6147_() {
        // Any horizontal collision counts as climbable, so the mouse climbs walls it runs into.
        return this.f_19862_ || super.m_6147_();
    }

    @Override
    public double m_6048_() {
        return super.m_6048_() - 0.1D;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // A quiet (0.1 volume), high-pitched (1.8) step sound replaces the default per-block step
        // sound.
        this.m_5496_(SoundEvents.f_12591_, 0.1F, 1.8F);
    }

    @Override
    protected SoundEvent m_7515_() {
        return getSound("micegrunt", SoundEvents.f_12419_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return getSound("micehurt", SoundEvents.f_12421_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return getSound("micedying", SoundEvents.f_12420_);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        this.m_19998_(Items.f_42404_);
    }

    /**
     * ModSounds.get returning null means the mod sound is not registered, so the vanilla fallback
     * is used instead.
     */
    private static SoundEvent getSound(String name, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(name);
        return sound == null ? fallback : sound;
    }

    public int getMouseType() {
        int type = this.f_19804_.m_135370_(MOUSE_TYPE);
        // Mapping 0 to 1 means callers and save data never see the unset marker.
        return type == 0 ? 1 : type;
    }

    public void setMouseType(int type) {
        // Clamping keeps any input in range: 7 becomes 3, and 0 (also what a missing MouseType tag
        // reads as) becomes 1.
        this.f_19804_.m_135381_(MOUSE_TYPE, Mth.m_14045_(type, 1, 3));
    }

    private void setRandomMouseType() {
        // nextInt(3) gives 0..2, so the result is 1, 2 or 3 with equal chance.
        setMouseType(this.f_19796_.m_188503_(3) + 1);
    }

    private int getRawMouseType() {
        return this.f_19804_.m_135370_(MOUSE_TYPE);
    }

    public boolean climbing() {
        // True only when the mouse is free, in the air and pressed against a wall.
        return !isHeld() && !this.m_20096_() && this.f_19862_;
    }

    public boolean upsideDown() {
        return isHeld();
    }

    public boolean isHeld() {
        return getCarrier().isPresent();
    }

    private Optional<UUID> getCarrier() {
        return this.f_19804_.m_135370_(CARRIER);
    }

    /**
     * Clears the target, gravity, collision, path and motion so that nothing fights the per-tick
     * placement in tickHeldPosition.
     */
    private void pickUpBy(Player player) {
        this.f_19804_.m_135381_(CARRIER, Optional.of(player.m_20148_()));
        this.m_6710_(null);
        this.m_20242_(true);
        this.f_19794_ = true;
        this.f_21344_.m_26573_();
        this.m_20334_(0.0D, 0.0D, 0.0D);
    }

    private void releaseFromPlayer() {
        this.f_19804_.m_135381_(CARRIER, Optional.empty());
        this.m_20242_(false);
        this.f_19794_ = false;
        // The small downward push starts the fall right away instead of leaving the mouse hanging
        // for a tick.
        this.m_20334_(0.0D, -0.05D, 0.0D);
    }

    private void tickHeldPosition() {
        Optional<UUID> carrierId = getCarrier();
        if (carrierId.isEmpty()) {
            // Reapplied every tick while free, which undoes the held flags even when CARRIER was
            // cleared without releaseFromPlayer.
            this.f_19794_ = false;
            this.m_20242_(false);
            return;
        }

        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        Player player = serverLevel.m_46003_(carrierId.get());
        // Looks the carrier up among this level's players, so one who is offline, in another
        // dimension, dead or removed drops the mouse where it is.
        if (player == null || !player.m_6084_() || player.m_213877_()) {
            releaseFromPlayer();
            return;
        }

        if (player.m_6144_()) {
            // The mouse is first moved to the carrier's feet, so crouching puts it on the ground
            // rather than at shoulder height.
            this.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0.0F);
            releaseFromPlayer();
            return;
        }

        // Hold the mouse beside the carrier's shoulder, slightly behind
        float yaw = player.m_146908_() * 0.017453292F;
        // The yaw is converted to radians; at yaw 0 this gives sideX 0.45, sideZ 0, backX 0, backZ
        // -0.12, so the mouse sits 0.45 along x, 0.12 back on z and 0.9 up from the player's feet.
        double sideX = Math.cos(yaw) * 0.45D;
        double sideZ = Math.sin(yaw) * 0.45D;
        double backX = Math.sin(yaw) * 0.12D;
        double backZ = -Math.cos(yaw) * 0.12D;

        // The flags, path stop and zero motion are repeated every tick so that other movement code
        // cannot move the mouse away between placements.
        this.f_19794_ = true;
        this.m_20242_(true);
        this.f_21344_.m_26573_();
        this.m_20334_(0.0D, 0.0D, 0.0D);
        this.m_7678_(player.m_20185_() + sideX + backX, player.m_20186_() + 0.90D, player.m_20189_() + sideZ + backZ, player.m_146908_(), 0.0F);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Writes the normalised type, so a mouse whose raw type is still 0 is saved as 1.
        tag.m_128405_("MouseType", getMouseType());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setMouseType(tag.m_128451_("MouseType"));
        // The carrier is not saved, and clearing gravity and collision here keeps a mouse saved
        // while carried from loading floating in place.
        releaseFromPlayer();
    }
}
