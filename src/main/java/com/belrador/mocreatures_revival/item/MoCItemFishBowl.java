/*
 * An item whose behavior is set by an integer bowlType: type 0 can scoop water, types 1 to 10
 * carry a fish of that type, and type 11 can catch a MoCEntityFishy. Using it on a block first
 * tries tryPickupWater or tryReleaseFish, and only if neither applies places a MoCEntityFishBowl
 * with the same bowlType beside the clicked face. Using it in the air ray-traces to a block,
 * checks permissions, then runs the same two helpers without placing anything. Using a type-11
 * bowl on a fish swaps the held bowl for ModItems.fishBowlStack of that fish's type and removes
 * the fish. Every swap goes through replaceHeldItem.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityFishy;
import com.belrador.mocreatures_revival.entity.item.MoCEntityFishBowl;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class MoCItemFishBowl extends Item {
    /**
     * Fixed per item instance and copied onto the placed bowl entity. The fill, release and catch
     * paths each test it, and each ends with a differently typed stack in hand.
     */
    private final int bowlType;

    public MoCItemFishBowl(Properties properties, int bowlType) {
        super(properties);
        this.bowlType = bowlType;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        // Filling and releasing are tried before placement, so clicking water with a type-0 or
        // fish bowl changes the held bowl instead of setting a bowl entity down.
        if (bowlType == 0 && tryPickupWater(level, player, context.m_8083_(), stack, context.m_43724_())) {
            return InteractionResult.m_19078_(level.f_46443_);
        }
        if (isFishBowl() && tryReleaseFish(level, player, context.m_8083_(), stack, context.m_43724_())) {
            return InteractionResult.m_19078_(level.f_46443_);
        }
        // The bowl goes into the block next to the clicked one, on the side of the face that was
        // hit.
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        // Spawning happens only when the level's f_46443_ flag is false; otherwise the method just
        // returns the result built from that flag.
        if (!level.f_46443_) {
            MoCEntityFishBowl fishBowl = ModEntities.FISH_BOWL.get().m_20615_(level);
            if (fishBowl == null) {
                return InteractionResult.FAIL;
            }
            fishBowl.setBowlType(bowlType);
            // Yaw is snapped to the nearest quarter turn: 130 becomes 130 / 90 ≈ 1.44, which
            // rounds to 1 and gives 90. With no player the yaw is 0.
            float yaw = player == null ? 0F : Math.round(player.m_146908_() / 90F) * 90F;
            // The bowl is centered horizontally in the target block and its base sits at the
            // block's y.
            fishBowl.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yaw, 0F);
            // Placement is refused if m_45786_ rejects the bowl or if m_45933_ lists any entity in
            // the bowl's bounding box; the bowl is then never added and the stack is untouched.
            if (!level.m_45786_(fishBowl) || !level.m_45933_(fishBowl, fishBowl.m_20191_()).isEmpty()) {
                return InteractionResult.FAIL;
            }
            level.m_7967_(fishBowl);
            // With a null player the bowl is still added, but no sound plays and the stack keeps
            // its count.
            if (player != null) {
                level.m_5594_(null, pos, SoundEvents.f_11986_, SoundSource.PLAYERS, 0.4F, 1.0F);
                // One item is taken only when the player's ability flag f_35937_ is off.
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Types 0 to 10 trace with SOURCE_ONLY so a water surface can be hit; type 11 traces with
        // NONE and passes through fluid.
        BlockHitResult hitResult = m_41435_(level, player,
                bowlType == 0 || isFishBowl() ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE);
        if (hitResult.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(stack);
        }
        BlockPos pos = hitResult.m_82425_();
        Direction direction = hitResult.m_82434_();
        BlockPos placePos = pos.m_121945_(direction);
        // The result is fail if either m_7966_ rejects the hit block or the player's m_36204_
        // rejects the adjacent position and face.
        if (!level.m_7966_(player, pos) || !player.m_36204_(placePos, direction, stack)) {
            return InteractionResultHolder.m_19100_(stack);
        }
        if (bowlType == 0 && tryPickupWater(level, player, pos, stack, hand)) {
            // The holder is built from whatever is in the hand now, because the helper may have
            // swapped the stack.
            return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
        }
        if (isFishBowl() && tryReleaseFish(level, player, pos, stack, hand)) {
            return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
        }
        // No block is placed from this path; an unmatched use simply passes with the stack
        // unchanged.
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Only a type-11 bowl used on a MoCEntityFishy does anything; every other case passes.
        if (bowlType != 11 || !(target instanceof MoCEntityFishy fishy)) {
            return InteractionResult.PASS;
        }
        if (!player.m_9236_().f_46443_) {
            // A copy is spent, so the host does not clear the hand after the swap for an emptied stack.
            replaceHeldItem(player, hand, stack.m_41777_(), ModItems.fishBowlStack(fishy.getFishyType()));
            fishy.m_5496_(SoundEvents.f_11938_, 0.8F, 1.2F);
            fishy.m_146870_();
        }
        return InteractionResult.m_19078_(player.m_9236_().f_46443_);
    }

    /**
     * Qualifies only a block whose fluid is water and passes m_76170_, and whose block implements
     * BucketPickup; otherwise it returns false. Once the block qualifies it returns true when
     * f_46443_ is set, without touching the world. When the flag is clear it returns false only if
     * the pickup yields an empty stack, and the caller then falls through to placement.
     */
    private boolean tryPickupWater(Level level, Player player, BlockPos pos, ItemStack stack, InteractionHand hand) {
        BlockState state = level.m_8055_(pos);
        if (!state.m_60819_().m_192917_(Fluids.f_76193_) || !state.m_60819_().m_76170_()
                || !(state.m_60734_() instanceof BucketPickup bucketPickup)) {
            return false;
        }
        if (!level.f_46443_) {
            // The stack that m_142598_ returns is only checked for emptiness and is never given to
            // the player.
            ItemStack pickedUp = bucketPickup.m_142598_(level, pos, state);
            if (pickedUp.m_41619_()) {
                return false;
            }
            level.m_5594_(null, pos, SoundEvents.f_11781_, SoundSource.BLOCKS, 1.0F, 1.0F);
            level.m_142346_(player, GameEvent.f_157816_, pos);
            // A filled bowl always becomes type 11.
            replaceHeldItem(player, hand, stack, ModItems.fishBowlStack(11));
        }
        return true;
    }

    /**
     * The only test is that the fluid at pos is water. The fish gets the bowl's type and is placed
     * at the block center, 0.25 above its base, facing the player's yaw or 0 with no player.
     * m_21530_ is called on it before it is added, and the held bowl becomes type 11.
     */
    private boolean tryReleaseFish(Level level, Player player, BlockPos pos, ItemStack stack, InteractionHand hand) {
        if (!level.m_6425_(pos).m_192917_(Fluids.f_76193_)) {
            return false;
        }
        if (!level.f_46443_) {
            MoCEntityFishy fishy = ModEntities.FISHY.get().m_20615_(level);
            // If the fish cannot be created, the method returns false and the caller goes on to
            // placement or pass.
            if (fishy == null) {
                return false;
            }
            fishy.setFishyType(bowlType);
            fishy.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.25D, pos.m_123343_() + 0.5D,
                    player == null ? 0F : player.m_146908_(), 0F);
            fishy.m_21530_();
            level.m_7967_(fishy);
            level.m_5594_(null, pos, SoundEvents.f_11938_, SoundSource.NEUTRAL, 0.8F, 1.0F);
            replaceHeldItem(player, hand, stack, ModItems.fishBowlStack(11));
        }
        return true;
    }

    /**
     * Types 1 to 10 inclusive; 0 and 11 are excluded.
     */
    private boolean isFishBowl() {
        return bowlType > 0 && bowlType < 11;
    }

    /**
     * Does nothing for a null player. With ability flag f_35937_ set, the replacement is only
     * added to the inventory and the hand keeps its stack. Otherwise ItemUtils.m_41817_ combines
     * the held stack and the replacement, and its result is put into the hand.
     */
    private void replaceHeldItem(Player player, InteractionHand hand, ItemStack stack, ItemStack replacement) {
        if (player == null) {
            return;
        }
        if (player.m_150110_().f_35937_) {
            player.m_150109_().m_150079_(replacement);
            return;
        }
        ItemStack result = ItemUtils.m_41817_(stack, player, replacement, false);
        player.m_21008_(hand, result);
    }
}
