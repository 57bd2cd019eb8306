/*
 * Rope item whose uses create, move or remove MoCEntityRope entities. On a mob it first releases
 * any ropes attached to that mob and otherwise spawns a leash rope from player to mob. In the air
 * it ray-casts up to MAX_LENGTH: hitting a block tagged BlockTags.f_13039_ ties every rope the
 * player holds to a knot there; otherwise a start anchor is sought near the player, then a block
 * hit spawns a fixed rope and a miss spawns a missed rope. Server work runs only when f_46443_ is
 * false, where the level is cast to ServerLevel, and actions set a cooldown of 6 or 8.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.entity.item.MoCEntityRope;
import com.belrador.mocreatures_revival.entity.item.MoCEntityRopeKnot;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class RopeItem extends Item {
    /**
     * Caps both the ray-cast reach and the accepted length of a placed rope.
     */
    private static final int MAX_LENGTH = 200;

    public RopeItem(Item.Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Targets that are not a Mob return PASS with no effect.
        if (!(target instanceof Mob mob)) {
            return InteractionResult.PASS;
        }

        if (!player.m_9236_().f_46443_) {
            // Release wins over leashing: when any attached rope is found, the use ends after
            // removing them and never leashes as well.
            if (releaseCustomRopes((ServerLevel) player.m_9236_(), player, mob)) {
                return InteractionResult.SUCCESS;
            }
            // Mobs where m_21523_ is true or m_6573_(player) is false are skipped with PASS.
            if (mob.m_21523_() || !mob.m_6573_(player)) {
                return InteractionResult.PASS;
            }
            // The item is spent only when a new rope was spawned and the player lacks f_35937_; a
            // refused duplicate keeps the item, though the sound and cooldown below still happen.
            if (spawnLeashRope((ServerLevel) player.m_9236_(), player, mob) && !player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            player.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_12087_, SoundSource.NEUTRAL, 0.8F, 1.0F);
            player.m_36335_().m_41524_(this, 6);
        }
        return InteractionResult.m_19078_(player.m_9236_().f_46443_);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // While the item is on cooldown, air use fails straight away.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        BlockHitResult hit = raycast(level, player);
        // Tying held ropes is tried first and needs no start anchor; it only succeeds when at
        // least one held rope exists and the hit block has tag f_13039_.
        if (hit.m_6662_() == HitResult.Type.BLOCK && !level.f_46443_ && tieHeldRopesToFence((ServerLevel) level, player, hit.m_82425_())) {
            player.m_36335_().m_41524_(this, 6);
            return InteractionResultHolder.m_19090_(stack);
        }

        // With no solid surface below the feet or within three blocks above, no rope can start and
        // the use fails.
        Vec3 anchor = findStartAnchor(level, player);
        if (anchor == null) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (hit.m_6662_() != HitResult.Type.BLOCK) {
            if (!level.f_46443_) {
                boolean consume = !player.m_150110_().f_35937_;
                // The consume flag is passed to MoCEntityRope.missed as its returnItem argument,
                // matching whether the stack was reduced.
                spawnMissedRope((ServerLevel) level, player, anchor, consume);
                if (consume) {
                    stack.m_41774_(1);
                }
                player.m_36335_().m_41524_(this, 8);
            }
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        // A block hit that placeRopeEntity rejects, or any client call, falls through to the plain
        // result built from the client flag.
        if (!level.f_46443_ && placeRopeEntity((ServerLevel) level, player, anchor, hit)) {
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            player.m_36335_().m_41524_(this, 8);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12087_, SoundSource.BLOCKS, 1.0F, 0.85F);
            return InteractionResultHolder.m_19090_(stack);
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    private BlockHitResult raycast(Level level, Player player) {
        Vec3 start = player.m_146892_();
        Vec3 look = player.m_20252_(1.0F);
        // The end lies MAX_LENGTH blocks from the eye along the look vector; clipping uses
        // collider shapes and ignores fluids.
        Vec3 end = start.m_82549_(look.m_82490_(MAX_LENGTH));
        return level.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
    }

    private boolean placeRopeEntity(ServerLevel level, Player player, Vec3 start, BlockHitResult hit) {
        BlockPos endAnchor = hit.m_82425_();
        Vec3 end = hit.m_82450_();
        // On a block tagged f_13039_ the end moves from the exact hit point to leashAnchor of that
        // block's knot at 0.75.
        if (level.m_8055_(endAnchor).m_204336_(BlockTags.f_13039_)) {
            MoCEntityRopeKnot knot = MoCEntityRopeKnot.getOrCreate(level, endAnchor);
            end = MoCEntityRope.leashAnchor(knot, 0.75D);
        }

        double length = start.m_82554_(end);
        // Example: a start at (0, 64.55, 0) and an end at (3, 64.55, 4) give length 5 and are
        // accepted; an end within 1.25 of the start is refused.
        if (length < 1.25D || length > MAX_LENGTH) {
            return false;
        }

        MoCEntityRope rope = new MoCEntityRope(level, start, end);
        // The end anchor block is always the hit block, even when the end point was moved onto a
        // knot.
        rope.setAnchorBlocks(anchorBlockFromStart(level, start), endAnchor);
        level.m_7967_(rope);
        return true;
    }

    private boolean tieHeldRopesToFence(ServerLevel level, Player player, BlockPos fencePos) {
        if (!level.m_8055_(fencePos).m_204336_(BlockTags.f_13039_)) {
            return false;
        }

        // Only ropes within 24 blocks of the player's block box whose isHeldBy(player) holds are
        // gathered, and each receives the same knot as holder.
        List<MoCEntityRope> heldRopes = level.m_6443_(
                MoCEntityRope.class,
                new AABB(player.m_20183_()).m_82400_(24.0D),
                rope -> rope.isHeldBy(player)
        );
        if (heldRopes.isEmpty()) {
            return false;
        }

        MoCEntityRopeKnot knot = MoCEntityRopeKnot.getOrCreate(level, fencePos);
        for (MoCEntityRope rope : heldRopes) {
            rope.setHolder(knot);
        }

        level.m_5594_(null, fencePos, SoundEvents.f_12087_, SoundSource.NEUTRAL, 1.0F, 1.0F);
        return true;
    }

    private void spawnMissedRope(ServerLevel level, Player player, Vec3 start, boolean returnItem) {
        // The missed rope always spans the full MAX_LENGTH from the eye, not a point where the ray
        // stopped.
        Vec3 end = player.m_146892_().m_82549_(player.m_20252_(1.0F).m_82490_(MAX_LENGTH));
        level.m_7967_(MoCEntityRope.missed(level, start, end, returnItem));
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12087_, SoundSource.BLOCKS, 0.8F, 0.65F);
    }

    private Vec3 findStartAnchor(Level level, Player player) {
        BlockPos feet = player.m_20183_();
        BlockPos below = feet.m_7495_();
        // The floor point is Vec3.m_82512_ of the block below raised 0.55; ceiling points below
        // are lowered 0.55 instead.
        if (player.m_20096_() && isSolidFace(level, below, Direction.UP)) {
            return Vec3.m_82512_(below).m_82520_(0.0D, 0.55D, 0.0D);
        }

        if (isSolidFace(level, below, Direction.UP)) {
            return Vec3.m_82512_(below).m_82520_(0.0D, 0.55D, 0.0D);
        }

        // Otherwise look for a ceiling block up to three blocks above the feet
        for (int i = 1; i <= 3; i++) {
            BlockPos above = feet.m_6630_(i);
            if (isSolidFace(level, above, Direction.DOWN)) {
                return Vec3.m_82512_(above).m_82492_(0.0D, 0.55D, 0.0D);
            }
        }
        return null;
    }

    private BlockPos anchorBlockFromStart(Level level, Vec3 start) {
        // Tries the six neighbours of the start point's block in Direction.values() order, taking
        // the first whose face toward the start is solid or which is a special target; if none
        // match it falls back to the block below.
        BlockPos center = BlockPos.m_274446_(start);
        for (Direction direction : Direction.values()) {
            BlockPos candidate = center.m_121945_(direction);
            if (isSolidFace(level, candidate, direction.m_122424_()) || isSpecialRopeTarget(level, candidate)) {
                return candidate;
            }
        }
        return center.m_7495_();
    }

    private boolean isSolidFace(Level level, BlockPos pos, Direction face) {
        BlockState state = level.m_8055_(pos);
        // Special rope targets pass for every face, whatever their shape.
        return state.m_60783_(level, pos, face) || isSpecialRopeTarget(level, pos);
    }

    private boolean isSpecialRopeTarget(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Matches tag BlockTags.f_13035_ or any of four listed blocks.
        return state.m_204336_(BlockTags.f_13035_)
                || state.m_60713_(Blocks.f_50126_)
                || state.m_60713_(Blocks.f_50354_)
                || state.m_60713_(Blocks.f_50568_)
                || state.m_60713_(Blocks.f_50449_);
    }

    private boolean spawnLeashRope(ServerLevel level, Player player, Mob mob) {
        AABB area = mob.m_20191_().m_82400_(4.0D);
        // A mode 1 rope within 4 blocks of the mob whose holder id is this player's and whose
        // target id is this mob's counts as an existing leash, so none is added and false keeps
        // the item.
        boolean alreadyRendered = !level.m_6443_(
                MoCEntityRope.class,
                area,
                rope -> rope.getMode() == 1
                        && rope.getHolderId() == player.m_19879_()
                        && rope.getTargetId() == mob.m_19879_()
        ).isEmpty();

        if (alreadyRendered) {
            return false;
        }

        level.m_7967_(MoCEntityRope.leash(level, player, mob));
        return true;
    }

    private boolean releaseCustomRopes(ServerLevel level, Player player, Mob mob) {
        // Every rope within 24 blocks of the mob whose isAttachedTo(mob) holds is removed; for a
        // player without f_35937_ each removed rope gives back one item at the mob's position.
        List<MoCEntityRope> ropes = level.m_6443_(
                MoCEntityRope.class,
                mob.m_20191_().m_82400_(24.0D),
                rope -> rope.isAttachedTo(mob)
        );
        if (ropes.isEmpty()) {
            return false;
        }

        for (MoCEntityRope rope : ropes) {
            if (!player.m_150110_().f_35937_) {
                MoCEntityRope.giveRopeToPlayerOrDrop(player, mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
            }
            rope.m_146870_();
        }

        level.m_5594_(null, mob.m_20183_(), SoundEvents.f_12033_, SoundSource.NEUTRAL, 0.8F, 1.0F);
        player.m_36335_().m_41524_(this, 6);
        return true;
    }
}
