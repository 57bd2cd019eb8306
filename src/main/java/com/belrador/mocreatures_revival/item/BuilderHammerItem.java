/*
 * Places a block taken from the player's hotbar at a spot found by stepping along the player's
 * view, without a clicked block. m_7203_ walks distances 3 through 127 with projectedPos. At the
 * first position whose state fails m_60795_, it backs up one step, lets resolvePlacementPos move
 * that spot upward, and looks up the first BlockItem in hotbar slots 0 to 8. Only when
 * level.f_46443_ is false does it set the block, take the item through consumeHotbarBlock, damage
 * the hammer unless f_35937_ is set, and play the block's sound. m_6225_ always returns FAIL.
 */
package com.belrador.mocreatures_revival.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class BuilderHammerItem extends Item {
    /**
     * MAX_RANGE is exclusive, so the scan covers distances 3 to 127; MIN_RANGE must stay at least
     * 1 because the loop also projects range - 1.
     */
    private static final int MIN_RANGE = 3;
    private static final int MAX_RANGE = 128;

    public BuilderHammerItem(Properties properties) {
        super(properties.m_41487_(1).m_41503_(2048));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BLOCK;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack hammerStack = player.m_21120_(hand);

        // Each step projects a fresh point, so at steep pitches neighbouring distances can land in
        // the same block; the first hit ends the loop whether or not placement succeeds.
        for (int range = MIN_RANGE; range < MAX_RANGE; ++range) {
            BlockPos targetPos = projectedPos(player, range);
            if (!level.m_8055_(targetPos).m_60795_()) {
                // The candidate is one step closer than the hit, so a hit at distance 10 tries the
                // point at distance 9, and a hit at 3 tries 2.
                BlockPos placePos = resolvePlacementPos(level, projectedPos(player, range - 1));
                // When resolvePlacementPos finds no spot, m_19100_ is returned with nothing
                // placed, taken or damaged.
                if (placePos == null) {
                    return InteractionResultHolder.m_19100_(hammerStack);
                }

                // Only a lookup here. The item is taken by consumeHotbarBlock, on the server, after
                // the block is placed.
                HotbarBlock block = findHotbarBlock(player, false);
                if (block == null) {
                    // With no BlockItem in slots 0 to 8, both sides stop here with m_19090_ before
                    // anything changes.
                    return InteractionResultHolder.m_19090_(hammerStack);
                }

                if (!level.f_46443_) {
                    BlockState placedState = block.block().m_49966_();
                    // Places the block's m_49966_ state with flag 3; the hotbar is only drained
                    // after this call.
                    level.m_7731_(placePos, placedState, 3);
                    // Scans the hotbar in the same order as this lookup, so the item taken is the one
                    // that was just placed.
                    consumeHotbarBlock(player);
                    if (!player.m_150110_().f_35937_) {
                        // Costs 1 point of damage; the lambda hands the same hand that holds the
                        // hammer to m_21190_.
                        hammerStack.m_41622_(1, player, p -> p.m_21190_(hand));
                    }
                    SoundType soundType = placedState.getSoundType(level, placePos, player);
                    // The volume is the average of the first sound value and 1, and the pitch is
                    // 80% of the second; values of 1.0 and 1.0 give a volume of 1.0 and a pitch of
                    // 0.8.
                    level.m_5594_(null, placePos, soundType.m_56777_(), SoundSource.BLOCKS,
                            (soundType.m_56773_() + 1.0F) / 2.0F, soundType.m_56774_() * 0.8F);
                }
                return InteractionResultHolder.m_19090_(hammerStack);
            }
        }

        // Reached only when every distance up to 127 passes m_60795_, so nothing in range stopped
        // the scan.
        return InteractionResultHolder.m_19092_(hammerStack, level.f_46443_);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.FAIL;
    }

    // Point along the player's view direction, starting at eye height.
    private static BlockPos projectedPos(Player player, int distance) {
        // The start point is the player's position with m_20192_ added to the height; the end
        // point is reduced to whole block coordinates by Mth.m_14107_.
        double startX = player.m_20185_();
        double startY = player.m_20186_() + player.m_20192_();
        double startZ = player.m_20189_();
        double endX = projectedX(startX, player.m_146908_(), player.m_146909_(), distance);
        double endY = projectedY(startY, player.m_146909_(), distance);
        double endZ = projectedZ(startZ, player.m_146908_(), player.m_146909_(), distance);
        return BlockPos.m_274561_(Mth.m_14107_(endX), Mth.m_14107_(endY), Mth.m_14107_(endZ));
    }

    private static double projectedY(double startY, float pitch, int distance) {
        // cos(pitch - 90) equals sin(pitch), so a pitch of 90 moves the point down by the full
        // distance and a pitch of 0 keeps the start height.
        return startY - Math.cos(Math.toRadians(pitch - 90.0F)) * distance;
    }

    private static double projectedX(double startX, float yaw, float pitch, int distance) {
        // cos(yaw - 90) is sin(yaw) and sin(pitch - 90) is -cos(pitch), so x = startX -
        // sin(yaw)cos(pitch)distance; yaw 90 and pitch 0 give startX - distance.
        return startX + Math.cos(Math.toRadians(wrapAngle(yaw - 90.0F))) * (Math.sin(Math.toRadians(pitch - 90.0F)) * distance);
    }

    private static double projectedZ(double startZ, float yaw, float pitch, int distance) {
        // With sin(yaw - 90) = -cos(yaw), z = startZ + cos(yaw)cos(pitch)distance; yaw 0 and pitch
        // 0 give startZ + distance, and at a pitch of ±90 the horizontal reach is 0.
        return startZ + Math.sin(Math.toRadians(wrapAngle(yaw - 90.0F))) * (Math.sin(Math.toRadians(pitch - 90.0F)) * distance);
    }

    private static float wrapAngle(float angle) {
        // Java's % keeps the dividend's sign, so -90 stays -90 here and is lifted to 270; this
        // does not change the sin and cos results above.
        float adjusted = angle % 360.0F;
        return adjusted < 0.0F ? adjusted + 360.0F : adjusted;
    }

    // Moves upward through fluids and non-solid blocks until an empty spot is found.
    private static BlockPos resolvePlacementPos(Level level, BlockPos placePos) {
        // A position that passes m_46859_ is used unchanged.
        if (level.m_46859_(placePos)) {
            return placePos;
        }

        BlockState state = level.m_8055_(placePos);
        // A block with no fluid that passes m_60804_ cannot be climbed past, so no spot is
        // returned.
        if (!isNonSolidPlacementObstacle(level, placePos, state)) {
            return null;
        }

        BlockPos.MutableBlockPos resolved = placePos.m_122032_();
        // The climb stops one below m_151558_, so it cannot step past the level's upper bound.
        while (resolved.m_123342_() < level.m_151558_() - 1 && isNonSolidPlacementObstacle(level, resolved, level.m_8055_(resolved))) {
            resolved.m_122184_(0, 1, 0);
        }

        // The loop can end on a blocking state or at the height limit, so the final spot is
        // checked again before it is returned.
        return level.m_46859_(resolved) ? resolved.m_7949_() : null;
    }

    private static boolean isNonSolidPlacementObstacle(Level level, BlockPos pos, BlockState state) {
        FluidState fluidState = state.m_60819_();
        // && binds tighter than ||, so this is true when the state holds any fluid, or when it
        // fails both m_60795_ and m_60804_.
        return !fluidState.m_76178_() || !state.m_60795_() && !state.m_60804_(level, pos);
    }

    private static HotbarBlock findHotbarBlock(Player player, boolean consume) {
        // Slots are scanned from 0 up, so the lowest-numbered BlockItem wins; lookup and consume
        // share this order and so hit the same stack.
        for (int i = 0; i < 9; ++i) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41619_() || !(stack.m_41720_() instanceof BlockItem blockItem)) {
                continue;
            }

            if (consume && !player.m_150110_().f_35937_) {
                stack.m_41774_(1);
                // When the count reaches zero, the slot is set to ItemStack.f_41583_ instead of
                // the emptied stack.
                player.m_150109_().m_6836_(i, stack.m_41619_() ? ItemStack.f_41583_ : stack);
            }

            return new HotbarBlock(blockItem.m_40614_());
        }

        return null;
    }

    private static void consumeHotbarBlock(Player player) {
        // findHotbarBlock makes the same f_35937_ check, so players with this flag lose no item
        // either way.
        if (player.m_150110_().f_35937_) {
            return;
        }

        findHotbarBlock(player, true);
    }

    private record HotbarBlock(Block block) {
    }
}
