/*
 * Server-side Forge event handlers that let a player lock a chest or another item-holding
 * container with a key, and unlock it again, keeping the locks in MoCLockedChestData for the
 * level. Right-clicking an unlocked lockable block with an owned key binds the key and locks the
 * block, together with any touching chests of the same block, as one group. Clicking a locked
 * group with its bound key unlocks the group, and any other use of it is blocked with a message.
 * Only the lock's owner may break a locked block, and doing so clears the group.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.item.MoCKeyUtils;
import com.belrador.mocreatures_revival.world.MoCLockedChestData;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCChestLockEvents {
    private MoCChestLockEvents() {}

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Locks are read and written only for a ServerLevel; other levels let the event pass
        // untouched.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        BlockPos pos = event.getPos();
        Player player = event.getEntity();
        ItemStack stack = player.m_21120_(event.getHand());
        MoCLockedChestData data = MoCLockedChestData.get(level);
        // Checking the related positions means that clicking either half of a double chest finds a
        // lock stored on the other half.
        MoCLockedChestData.LockEntry lock = findLock(data, level, pos);

        // With no lock and no key in hand, or with a key on a block that holds no items, normal
        // interaction goes ahead.
        if (lock == null && !MoCKeyUtils.isKey(stack)) {
            return;
        }
        if (lock == null && !isLockableContainer(level, pos)) {
            return;
        }

        if (MoCKeyUtils.isKey(stack)) {
            if (lock == null) {
                // A key owned by another player cannot create a lock.
                if (!MoCKeyUtils.isOwnedBy(stack, player)) {
                    deny(player, "msg.mo_creatures_revival.key_wrong_owner");
                    cancel(event);
                    return;
                }
                // A key already bound elsewhere is rejected unless isChestKeyFor matches this
                // level and this position.
                if (MoCKeyUtils.hasChestBinding(stack)
                        && !MoCKeyUtils.isChestKeyFor(
                                stack, player, level.m_46472_(), pos.m_121878_())) {
                    deny(player, "msg.mo_creatures_revival.key_wrong_lock");
                    cancel(event);
                    return;
                }

                MoCKeyUtils.bindChestKey(stack, player, level.m_46472_(), pos);
                // Every position in the group gets the same last argument, the clicked block's
                // m_121878_() value; locking one half of a double chest stores both halves under
                // that half's value.
                for (BlockPos lockPos : relatedContainerPositions(level, pos)) {
                    data.lock(
                            lockPos,
                            player.m_20148_(),
                            player.m_7755_().getString(),
                            pos.m_121878_());
                }
                playKey(level, pos);
                player.m_5661_(
                        Component.m_237115_("msg.mo_creatures_revival.chest_locked"),
                        true);
            } else if (MoCKeyUtils.isChestKeyFor(stack, player, level.m_46472_(), lock.keyPos())) {
                data.unlockKeyGroup(lock.keyPos());
                playKey(level, pos);
                player.m_5661_(
                        Component.m_237115_("msg.mo_creatures_revival.chest_unlocked"),
                        true);
            } else {
                deny(player, "msg.mo_creatures_revival.chest_is_locked");
            }

            // Every key use that reaches here is cancelled, failed unlocks included, so the click
            // does only the lock action.
            cancel(event);
            return;
        }

        // A non-key click on a locked group is blocked.
        if (lock != null) {
            deny(player, "msg.mo_creatures_revival.chest_is_locked");
            cancel(event);
        }
    }

    @SubscribeEvent
    public static void onBreakBlock(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        BlockPos pos = event.getPos();
        MoCLockedChestData data = MoCLockedChestData.get(level);
        MoCLockedChestData.LockEntry lock = findLock(data, level, pos);
        // Unlocked blocks break normally.
        if (lock == null) {
            return;
        }
        // When the owner breaks any block of the group, unlockKeyGroup clears the lock for the
        // whole group.
        if (lock != null
                && lock.owner().equals(event.getPlayer().m_20148_())) {
            data.unlockKeyGroup(lock.keyPos());
            return;
        }
        if (lock != null) {
            // Anyone else has the break cancelled.
            event.setCanceled(true);
            deny(event.getPlayer(), "msg.mo_creatures_revival.chest_is_locked");
        }
    }

    private static void cancel(PlayerInteractEvent.RightClickBlock event) {
        event.setCanceled(true);
        // Sets a cancellation result as well as the cancelled flag, taken from m_19078_ with the
        // level's m_5776_() value.
        event.setCancellationResult(
                InteractionResult.m_19078_(event.getLevel().m_5776_()));
    }

    private static MoCLockedChestData.LockEntry findLock(
            MoCLockedChestData data, ServerLevel level, BlockPos pos) {
        // Returns the first entry found; a HashSet has no set iteration order, so which related
        // position is checked first is not fixed.
        for (BlockPos relatedPos : relatedContainerPositions(level, pos)) {
            MoCLockedChestData.LockEntry lock = data.get(relatedPos);
            if (lock != null) {
                return lock;
            }
        }
        return null;
    }

    private static Set<BlockPos> relatedContainerPositions(
            ServerLevel level, BlockPos pos) {
        Set<BlockPos> positions = new HashSet<>();
        positions.add(pos);

        BlockState state = level.m_8055_(pos);
        // Only chest blocks gain neighbours; every other container is locked as a single position.
        if (!(state.m_60734_() instanceof ChestBlock)) {
            return positions;
        }

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos neighbor = pos.m_121945_(direction);
            BlockState neighborState = level.m_8055_(neighbor);
            // Any horizontal neighbour of the identical block is added whether or not it forms a
            // double chest, so a chest between two chests gives three positions.
            if (neighborState.m_60734_() == state.m_60734_()) {
                positions.add(neighbor);
            }
        }
        return positions;
    }

    private static boolean isLockableContainer(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        BlockEntity blockEntity = level.m_7702_(pos);
        // Chests qualify without a block-entity check; other blocks need an entity block whose
        // block entity offers the Forge item handler capability for the null side.
        if (state.m_60734_() instanceof ChestBlock) {
            return true;
        }
        return state.m_60734_() instanceof EntityBlock
                && blockEntity != null
                && blockEntity.getCapability(
                        ForgeCapabilities.ITEM_HANDLER, null).isPresent();
    }

    private static void playKey(ServerLevel level, BlockPos pos) {
        SoundEvent sound = ModSounds.get("key");
        level.m_5594_(
                null,
                pos,
                sound == null ? SoundEvents.f_12055_ : sound,
                SoundSource.BLOCKS,
                0.8F,
                1.0F);
    }

    private static void deny(Player player, String translationKey) {
        player.m_5661_(Component.m_237115_(translationKey), true);
    }
}
