/*
 * Models a thrown rope as an entity whose position is one end and whose synced END_X/Y/Z offset
 * locates the other end. Its synced mode selects the behaviour on each tick. A static rope lets
 * nearby players walk along it or climb it, and starts falling once an anchor block gives way. A
 * missed throw lingers briefly and then gives back an item, a falling rope drops and then does the
 * same, and a leash pulls a mob toward its holder. The factories set position before the end,
 * because the end is stored relative to the current position.
 */
package com.belrador.mocreatures_revival.entity.item;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MoCEntityRope extends Entity {

    /**
     * Values of the synced MODE field, chosen in the tick method; a newly defined rope starts
     * static.
     */
    public static final int MODE_STATIC = 0;
    public static final int MODE_LEASH = 1;
    public static final int MODE_MISS = 2;
    public static final int MODE_FALLING = 3;

    /**
     * Ticks after spawning before a static rope supports players or checks its anchors; a missed
     * rope lives for this plus 8 ticks.
     */
    public static final int LAUNCH_TICKS = 14;

    /**
     * Horizontal reach from the rope line within which a walking player is held up; CLIMB_RADIUS
     * is the full 3D reach for a climbing player.
     */
    private static final double WALK_RADIUS = 0.90D;
    private static final double CLIMB_RADIUS = 0.85D;

    /**
     * End position relative to the entity position, synced so the client can draw and test the
     * rope without the server's fields.
     */
    private static final EntityDataAccessor<Float> END_X =
            SynchedEntityData.m_135353_(MoCEntityRope.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> END_Y =
            SynchedEntityData.m_135353_(MoCEntityRope.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> END_Z =
            SynchedEntityData.m_135353_(MoCEntityRope.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> MODE =
            SynchedEntityData.m_135353_(MoCEntityRope.class, EntityDataSerializers.f_135028_);
    /**
     * Network ids of the leash holder and target, with -1 for none; they can go stale, so the UUID
     * fields below are what is saved and looked up again.
     */
    private static final EntityDataAccessor<Integer> HOLDER_ID =
            SynchedEntityData.m_135353_(MoCEntityRope.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> TARGET_ID =
            SynchedEntityData.m_135353_(MoCEntityRope.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> RETURN_ITEM =
            SynchedEntityData.m_135353_(MoCEntityRope.class, EntityDataSerializers.f_135035_);

    private UUID holderUuid;
    private UUID targetUuid;
    /**
     * Blocks the static rope hangs from, rounded to whole-block positions by setAnchorBlocks; the
     * origin means no anchor.
     */
    private BlockPos startAnchor = BlockPos.f_121853_;
    private BlockPos endAnchor = BlockPos.f_121853_;
    private int fallingTicks;

    public MoCEntityRope(EntityType<? extends MoCEntityRope> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    /**
     * Builds a static rope; the position must be set first since setStaticEnd stores the end as an
     * offset from it.
     */
    public MoCEntityRope(Level level, Vec3 start, Vec3 end) {
        this(ModEntities.ROPE.get(), level);
        this.m_146884_(start);
        this.setStaticEnd(end);
    }

    /**
     * Builds a rope whose mode is switched from static to miss after setStaticEnd, so it expires
     * instead of hanging; returnItem decides whether an item is given back.
     */
    public static MoCEntityRope missed(Level level, Vec3 start, Vec3 end, boolean returnItem) {
        MoCEntityRope rope = new MoCEntityRope(ModEntities.ROPE.get(), level);
        rope.m_146884_(start);
        rope.setStaticEnd(end);
        rope.f_19804_.m_135381_(MODE, MODE_MISS);
        rope.f_19804_.m_135381_(RETURN_ITEM, returnItem);
        return rope;
    }

    /**
     * Starts the rope at the target's position; tickLeashMode later fills in the end offset toward
     * the holder.
     */
    public static MoCEntityRope leash(Level level, Entity holder, Mob target) {
        MoCEntityRope rope = new MoCEntityRope(ModEntities.ROPE.get(), level);
        rope.m_146884_(target.m_20182_());
        rope.f_19804_.m_135381_(MODE, MODE_LEASH);
        rope.f_19804_.m_135381_(HOLDER_ID, holder.m_19879_());
        rope.f_19804_.m_135381_(TARGET_ID, target.m_19879_());
        rope.holderUuid = holder.m_20148_();
        rope.targetUuid = target.m_20148_();
        return rope;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(END_X, 0.0F);
        this.f_19804_.m_135372_(END_Y, 0.0F);
        this.f_19804_.m_135372_(END_Z, 0.0F);
        this.f_19804_.m_135372_(MODE, MODE_STATIC);
        this.f_19804_.m_135372_(HOLDER_ID, -1);
        this.f_19804_.m_135372_(TARGET_ID, -1);
        this.f_19804_.m_135372_(RETURN_ITEM, true);
    }

    public int getMode() {
        return this.f_19804_.m_135370_(MODE);
    }

    public int getHolderId() {
        return this.f_19804_.m_135370_(HOLDER_ID);
    }

    public int getTargetId() {
        return this.f_19804_.m_135370_(TARGET_ID);
    }

    /**
     * Updates both the synced id and the saved UUID, so a later UUID lookup in tickLeashMode does
     * not put the old holder back.
     */
    public void setHolder(Entity holder) {
        this.f_19804_.m_135381_(HOLDER_ID, holder.m_19879_());
        this.holderUuid = holder.m_20148_();
    }

    public boolean isHeldBy(Entity holder) {
        return this.getMode() == MODE_LEASH && this.getHolderId() == holder.m_19879_();
    }

    public boolean isAttachedTo(Entity target) {
        return this.getMode() == MODE_LEASH && this.getTargetId() == target.m_19879_();
    }

    public boolean isStaticAnchoredTo(BlockPos pos) {
        return this.getMode() == MODE_STATIC && (this.startAnchor.equals(pos) || this.endAnchor.equals(pos));
    }

    public Vec3 getStaticStart() {
        return this.m_20182_();
    }

    /**
     * Rebuilds the far end from the current position; for a rope at (10, 64, 10) with offset (3,
     * 2, 0) this gives (13, 66, 10).
     */
    public Vec3 getStaticEnd() {
        return this.m_20182_().m_82520_(this.f_19804_.m_135370_(END_X),
                this.f_19804_.m_135370_(END_Y),
                this.f_19804_.m_135370_(END_Z));
    }

    /**
     * Stores end minus position as floats and also forces static mode, so calling it on a leash or
     * miss rope changes its mode; the miss factory sets MODE again afterwards for this reason.
     */
    public void setStaticEnd(Vec3 end) {
        Vec3 delta = end.m_82546_(this.m_20182_());
        this.f_19804_.m_135381_(END_X, (float) delta.f_82479_);
        this.f_19804_.m_135381_(END_Y, (float) delta.f_82480_);
        this.f_19804_.m_135381_(END_Z, (float) delta.f_82481_);
        this.f_19804_.m_135381_(MODE, MODE_STATIC);
        this.updateRopeBounds(this.m_20182_(), end);
    }

    public void setAnchorBlocks(BlockPos startAnchor, BlockPos endAnchor) {
        this.startAnchor = startAnchor.m_7949_();
        this.endAnchor = endAnchor.m_7949_();
    }

    /**
     * Returns early when already falling, so repeated calls do not reset the fall timer or the
     * downward speed.
     */
    public void beginFalling(boolean returnItem) {
        if (this.getMode() == MODE_FALLING) {
            return;
        }
        this.f_19804_.m_135381_(MODE, MODE_FALLING);
        this.f_19804_.m_135381_(RETURN_ITEM, returnItem);
        this.m_20334_(0.0D, -0.040D, 0.0D);
        this.fallingTicks = 0;
    }

    /**
     * On each tick only one mode handler runs; the static checks below run only for a static rope.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.getMode() == MODE_LEASH) {
            this.tickLeashMode();
            return;
        }

        if (this.getMode() == MODE_MISS) {
            this.tickMissMode();
            return;
        }

        if (this.getMode() == MODE_FALLING) {
            this.tickFallingMode();
            return;
        }

        this.updateRopeBounds(this.getStaticStart(), this.getStaticEnd());
        // Anchor checks run only on the server and only after the launch delay, so the blocks have
        // time to be registered.
        if (!this.m_9236_().f_46443_ && this.f_19797_ > LAUNCH_TICKS &&
                this.anchorsWereBroken()) {
            this.beginFalling(true);
            return;
        }

        if (this.f_19797_ >= LAUNCH_TICKS) {
            this.supportNearbyPlayers();
        }
    }

    /**
     * On the server the rope is removed once the tick count reaches 22, and a rope item pops up
     * slightly above it first if RETURN_ITEM is set.
     */
    private void tickMissMode() {
        this.updateRopeBounds(this.getStaticStart(), this.getStaticEnd());
        if (!this.m_9236_().f_46443_ && this.f_19797_ >= LAUNCH_TICKS + 8) {
            if (this.f_19804_.m_135370_(RETURN_ITEM)) {
                ItemEntity item = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 0.15D,
                        this.m_20189_(), new ItemStack(ModItems.ROPE.get()));
                item.m_20334_(0.0D, 0.08D, 0.0D);
                this.m_9236_().m_7967_(item);
            }
            this.m_146870_();
        }
    }

    /**
     * Applies its own gravity: the speed starts at -0.04 from beginFalling and grows by -0.018
     * each tick, so it is -0.094 after three ticks. Both ends move by the same amount, so the rope
     * keeps its shape.
     */
    private void tickFallingMode() {
        this.fallingTicks++;
        Vec3 motion = this.m_20184_().m_82520_(0.0D, -0.018D, 0.0D);
        this.m_20256_(motion);

        Vec3 start = this.m_20182_().m_82549_(motion);
        Vec3 end = this.getStaticEnd().m_82549_(motion);
        this.m_146884_(start);
        // The end offset is recomputed from the moved start, so the stored offset stays consistent
        // with the new position.
        Vec3 delta = end.m_82546_(start);
        this.f_19804_.m_135381_(END_X, (float) delta.f_82479_);
        this.f_19804_.m_135381_(END_Y, (float) delta.f_82480_);
        this.f_19804_.m_135381_(END_Z, (float) delta.f_82481_);
        this.updateRopeBounds(start, end);

        // On the server the rope is removed after 19 falling ticks, dropping a rope item first if
        // RETURN_ITEM is set.
        if (!this.m_9236_().f_46443_ && this.fallingTicks > 18) {
            if (this.f_19804_.m_135370_(RETURN_ITEM)) {
                this.m_19983_(new ItemStack(ModItems.ROPE.get()));
            }
            this.m_146870_();
        }
    }

    /**
     * Both sides resolve holder and target from the synced ids, but only the server corrects them,
     * removes the rope or pulls the mob. The client just follows whatever ids it receives.
     */
    private void tickLeashMode() {
        Entity target = this.m_9236_().m_6815_(this.getTargetId());
        Entity holder = this.m_9236_().m_6815_(this.getHolderId());
        // Numeric ids can fail to resolve or point at another entity, for example after a reload,
        // so the server looks the entities up by UUID and resyncs the ids.
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            if (this.holderUuid != null && (holder == null || !this.holderUuid.equals(holder.m_20148_()))) {
                holder = serverLevel.m_8791_(this.holderUuid);
                if (holder != null) {
                    this.f_19804_.m_135381_(HOLDER_ID, holder.m_19879_());
                }
            }
            if (this.targetUuid != null && (target == null || !this.targetUuid.equals(target.m_20148_()))) {
                target = serverLevel.m_8791_(this.targetUuid);
                if (target != null) {
                    this.f_19804_.m_135381_(TARGET_ID, target.m_19879_());
                }
            }
        }

        if (!this.m_9236_().f_46443_) {
            // The leash ends when the target is not a Mob or when either entity is missing or no
            // longer alive.
            if (!(target instanceof Mob mob) || holder == null || !target.m_6084_() || !holder.m_6084_()) {
                this.m_146870_();
                return;
            }
            this.pullLeashedMob(holder, mob);
        }

        if (target != null) {
            // The rope sits at the target's position, so the END offset points from the target to
            // the holder's anchor and the bounds cover the span between the two anchors.
            this.m_146884_(target.m_20182_());
            if (holder != null) {
                Vec3 holderAnchor = leashAnchor(holder, 0.75D);
                Vec3 targetAnchor = leashAnchor(target, 0.55D);
                Vec3 holderOffset = holderAnchor.m_82546_(this.m_20182_());
                this.f_19804_.m_135381_(END_X, (float) holderOffset.f_82479_);
                this.f_19804_.m_135381_(END_Y, (float) holderOffset.f_82480_);
                this.f_19804_.m_135381_(END_Z, (float) holderOffset.f_82481_);
                this.updateRopeBounds(holderAnchor, targetAnchor);
            }
        }
    }

    /**
     * Adds the synced end offset to the interpolated position, which in leash mode gives the
     * holder's anchor as last synced, without needing the holder entity itself.
     */
    public Vec3 getLeashHolderFallback(float partialTick) {
        return this.m_20318_(partialTick).m_82520_(this.f_19804_.m_135370_(END_X),
                this.f_19804_.m_135370_(END_Y),
                this.f_19804_.m_135370_(END_Z));
    }

    /**
     * Gives the point where a leash attaches. A knot uses a point just below its position; any
     * other entity uses a fraction of its height, so a 1.8-tall holder at ratio 0.75 gives a point
     * 1.35 above its feet.
     */
    public static Vec3 leashAnchor(Entity entity, double heightRatio) {
        if (entity instanceof MoCEntityRopeKnot) {
            return entity.m_20182_().m_82520_(0.0D, -0.08D, 0.0D);
        }
        return entity.m_20182_().m_82520_(0.0D, entity.m_20206_() * heightRatio, 0.0D);
    }

    private boolean anchorsWereBroken() {
        return this.anchorMissing(this.startAnchor) || this.anchorMissing(this.endAnchor);
    }

    /**
     * An anchor counts as missing if it is air, or if it has no sturdy upward face and is not in
     * one of the two tags or one of the four blocks listed.
     */
    private boolean anchorMissing(BlockPos pos) {
        // The origin position stands for an unset anchor
        if (pos.equals(BlockPos.f_121853_)) {
            return false;
        }
        BlockState state = this.m_9236_().m_8055_(pos);
        return state.m_60795_() ||
                (!state.m_60783_(this.m_9236_(), pos, Direction.UP) &&
                        !state.m_204336_(BlockTags.f_13039_) &&
                        !state.m_204336_(BlockTags.f_13035_) &&
                        !state.m_60713_(Blocks.f_50126_) &&
                        !state.m_60713_(Blocks.f_50354_) &&
                        !state.m_60713_(Blocks.f_50568_) &&
                        !state.m_60713_(Blocks.f_50449_));
    }

    /**
     * Within 6 blocks the mob is left alone. Beyond that the pull speed is 0.08, and 0.22 past 12
     * blocks. Only the upward part of the pull is used, scaled by 0.35, so the mob is never
     * dragged down. The mob's navigation is also pointed at the holder.
     */
    private void pullLeashedMob(Entity holder, Mob mob) {
        Vec3 toHolder = holder.m_20182_().m_82546_(mob.m_20182_());
        double distance = toHolder.m_82553_();
        if (distance < 6.0D) {
            return;
        }
        Vec3 pull = toHolder.m_82541_().m_82490_(distance > 12.0D ? 0.22D : 0.08D);
        Vec3 motion = mob.m_20184_().m_82520_(pull.f_82479_, Math.max(pull.f_82480_, 0.0D) * 0.35D, pull.f_82481_);
        mob.m_20256_(motion);
        mob.m_21573_().m_5624_(holder, 1.1D);
        // Sets the flag that marks the mob's motion as changed, so the new velocity is sent to
        // clients.
        mob.f_19864_ = true;
    }

    private void supportNearbyPlayers() {
        Vec3 start = this.getStaticStart();
        Vec3 end = this.getStaticEnd();
        // Searches an area grown from the rope's bounding box, larger vertically, and leaves out
        // players rejected by the filter.
        AABB area = new AABB(start, end).m_82377_(1.2D, 1.8D, 1.2D);
        List<Player> players = this.m_9236_().m_6443_(Player.class, area,
                player -> !player.m_5833_());

        // The rope counts as vertical when its height change is larger than either horizontal
        // change; for an offset of (3, 2, 0), 2 is not above 3, so players walk on it.
        boolean mostlyVertical = Math.abs(end.f_82480_ - start.f_82480_) > Math.max(Math.abs(end.f_82479_ - start.f_82479_),
                Math.abs(end.f_82481_ - start.f_82481_));

        for (Player player : players) {
            if (mostlyVertical) {
                this.supportClimb(player, start, end);
            } else {
                this.supportWalk(player, start, end);
            }
        }
    }

    /**
     * Compares the player's feet with the nearest point on the rope segment. The player is
     * supported only within 0.90 horizontally and from 0.35 below to 0.60 above that point.
     */
    private void supportWalk(Player player, Vec3 start, Vec3 end) {
        Vec3 feet = player.m_20182_();
        Vec3 closest = this.closestPoint(start, end, feet);
        double verticalGap = feet.f_82480_ - closest.f_82480_;
        double horizontalDistance = new Vec3(feet.f_82479_ - closest.f_82479_, 0.0D,
                feet.f_82481_ - closest.f_82481_).m_82553_();

        if (horizontalDistance > WALK_RADIUS || verticalGap < -0.35D || verticalGap > 0.60D) {
            return;
        }

        Vec3 motion = player.m_20184_();
        // Only a player who is not rising is snapped 0.04 below the rope point, with vertical
        // speed cleared and fall distance reset, so jumping off still works.
        if (motion.f_82480_ <= 0.0D) {
            player.m_6034_(player.m_20185_(), closest.f_82480_ - 0.04D, player.m_20189_());
            player.m_20334_(motion.f_82479_, 0.0D, motion.f_82481_);
            player.m_183634_();
            player.m_6853_(true);
        }
    }

    private void supportClimb(Player player, Vec3 start, Vec3 end) {
        // Measures from a point at 45% of the player's height, so a player standing under a rope
        // at body height can still grab it.
        Vec3 feet = player.m_20182_().m_82520_(0.0D, player.m_20206_() * 0.45D, 0.0D);
        Vec3 closest = this.closestPoint(start, end, feet);
        if (feet.m_82554_(closest) > CLIMB_RADIUS) {
            return;
        }

        Vec3 motion = player.m_20184_();
        double horizontalInput = Math.abs(player.f_20900_) + Math.abs(player.f_20902_);
        // Climbs at 0.16 when the player is against a wall or pressing movement. Otherwise the
        // current vertical speed is kept but not allowed below -0.08, so the player slides down
        // slowly. Horizontal speed is cut to 45%.
        double climbSpeed = player.f_19862_ || horizontalInput > 0.02D ? 0.16D : Math.max(motion.f_82480_, -0.08D);
        player.m_20334_(motion.f_82479_ * 0.45D, climbSpeed, motion.f_82481_ * 0.45D);
        player.m_183634_();
    }

    /**
     * Returns where the point projects onto the segment as a fraction clamped to 0 to 1; a segment
     * of almost zero length gives 0 to avoid dividing by zero.
     */
    private double lineProjection(Vec3 start, Vec3 end, Vec3 point) {
        Vec3 line = end.m_82546_(start);
        double lengthSqr = line.m_82556_();
        if (lengthSqr < 0.00001D) {
            return 0.0D;
        }
        double t = point.m_82546_(start).m_82526_(line) / lengthSqr;
        return Math.max(0.0D, Math.min(1.0D, t));
    }

    /**
     * Maps the clamped fraction back onto the segment, so points beyond either end snap to that
     * end.
     */
    private Vec3 closestPoint(Vec3 start, Vec3 end, Vec3 point) {
        Vec3 line = end.m_82546_(start);
        double lengthSqr = line.m_82556_();
        if (lengthSqr < 0.00001D) {
            return start;
        }
        double t = this.lineProjection(start, end, point);
        return start.m_82549_(line.m_82490_(t));
    }

    /**
     * Covers both ends with 0.45 of padding on each side; the bounds must follow the ends so
     * player searches and interaction hits cover the whole rope.
     */
    private void updateRopeBounds(Vec3 start, Vec3 end) {
        this.m_20011_(new AABB(start, end).m_82377_(0.45D, 0.45D, 0.45D));
    }

    /**
     * Saves the offset, the mode, the anchors, the fall timer and the return flag. The UUIDs are
     * written only when set, and the numeric ids are saved too although tickLeashMode refreshes
     * them on the server.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("EndX", this.f_19804_.m_135370_(END_X));
        tag.m_128350_("EndY", this.f_19804_.m_135370_(END_Y));
        tag.m_128350_("EndZ", this.f_19804_.m_135370_(END_Z));
        tag.m_128405_("Mode", this.getMode());
        tag.m_128405_("HolderId", this.getHolderId());
        tag.m_128405_("TargetId", this.getTargetId());
        tag.m_128405_("StartAnchorX", this.startAnchor.m_123341_());
        tag.m_128405_("StartAnchorY", this.startAnchor.m_123342_());
        tag.m_128405_("StartAnchorZ", this.startAnchor.m_123343_());
        tag.m_128405_("EndAnchorX", this.endAnchor.m_123341_());
        tag.m_128405_("EndAnchorY", this.endAnchor.m_123342_());
        tag.m_128405_("EndAnchorZ", this.endAnchor.m_123343_());
        tag.m_128405_("FallingTicks", this.fallingTicks);
        if (this.holderUuid != null) {
            tag.m_128362_("HolderUUID", this.holderUuid);
        }
        if (this.targetUuid != null) {
            tag.m_128362_("TargetUUID", this.targetUuid);
        }
        tag.m_128379_("ReturnItem", this.f_19804_.m_135370_(RETURN_ITEM));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.f_19804_.m_135381_(END_X, tag.m_128457_("EndX"));
        this.f_19804_.m_135381_(END_Y, tag.m_128457_("EndY"));
        this.f_19804_.m_135381_(END_Z, tag.m_128457_("EndZ"));
        this.f_19804_.m_135381_(MODE, tag.m_128451_("Mode"));
        this.f_19804_.m_135381_(HOLDER_ID, tag.m_128451_("HolderId"));
        this.f_19804_.m_135381_(TARGET_ID, tag.m_128451_("TargetId"));
        this.startAnchor = new BlockPos(tag.m_128451_("StartAnchorX"),
                tag.m_128451_("StartAnchorY"),
                tag.m_128451_("StartAnchorZ"));
        this.endAnchor = new BlockPos(tag.m_128451_("EndAnchorX"),
                tag.m_128451_("EndAnchorY"),
                tag.m_128451_("EndAnchorZ"));
        this.fallingTicks = tag.m_128451_("FallingTicks");
        // A missing UUID key gives null, which turns off the lookup by UUID in tickLeashMode.
        this.holderUuid = tag.m_128403_("HolderUUID") ? tag.m_128342_("HolderUUID") : null;
        this.targetUuid = tag.m_128403_("TargetUUID") ? tag.m_128342_("TargetUUID") : null;
        // When the ReturnItem key is absent, true is used, matching the default in the synced
        // data.
        this.f_19804_.m_135381_(RETURN_ITEM, !tag.m_128441_("ReturnItem") || tag.m_128471_("ReturnItem"));
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    /**
     * Damage is always rejected, so a rope goes away only through interaction or its own tick
     * logic.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /**
     * On the server a rope item is returned unless the player's ability flag is set, and the rope
     * is removed; the client only reports the result.
     */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!this.m_9236_().f_46443_) {
            if (!player.m_150110_().f_35937_) {
                giveRopeToPlayerOrDrop(player, this.m_20185_(), this.m_20186_(), this.m_20189_());
            }
            this.m_146870_();
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    /**
     * A new stack of one rope is created; if the inventory does not take it, the stack is dropped
     * at the given point, but only on the server.
     */
    public static void giveRopeToPlayerOrDrop(Player player, double x, double y, double z) {
        ItemStack rope = new ItemStack(ModItems.ROPE.get());
        if (!player.m_150109_().m_36054_(rope) && !player.m_9236_().f_46443_) {
            ItemEntity item = new ItemEntity(player.m_9236_(), x, y, z, rope);
            player.m_9236_().m_7967_(item);
        }
    }

    @Override
    public boolean m_6783_(double distance) {
        return distance < 65536.0D;
    }

    @Override
    public boolean m_20068_() {
        return true;
    }
}
