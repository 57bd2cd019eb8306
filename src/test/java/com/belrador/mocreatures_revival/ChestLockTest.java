/*
 * Locks a double chest with a key and checks who can open it. A new ChestBlock is placed at two
 * neighbouring spots, and the owner's key click locks both halves and binds the key to him.
 * Another player fails with every stack tried, the saved data reads back the same locks, and the
 * owner's key then unlocks both halves. The finally block removes the lock and both blocks
 * whatever fails.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.item.MoCKeyUtils;
import com.belrador.mocreatures_revival.world.MoCLockedChestData;
import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ChestLockTest {
    @Test
    void aKeyLocksADoubleChestThatOnlyItsOwnersKeyOpensAndTheLockIsSaved() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer owner = ModTestHost.player();
        // A second player with a random UUID, so it never matches the owner.
        ServerPlayer other = new ServerPlayer(ModTestHost.server(), level, new GameProfile(UUID.randomUUID(), "Other"));
        BlockPos pos = new BlockPos(2210, 120, 10);
        // half, the position m_122029_ gives next to pos, holds the other chest block.
        BlockPos half = pos.m_122029_();
        ChestBlock chest = new ChestBlock(BlockBehaviour.Properties.m_284310_());
        level.m_7731_(pos, chest.m_49966_(), 3);
        level.m_7731_(half, chest.m_49966_(), 3);
        ItemStack held = owner.m_21205_();
        try {
            ItemStack key = new ItemStack(ModItems.LEGACY_ITEMS.get("key").get());
            owner.m_21008_(InteractionHand.MAIN_HAND, key);
            // Any result other than PASS counts as the click having been handled.
            assertNotEquals(InteractionResult.PASS, click(owner, pos));
            MoCLockedChestData data = MoCLockedChestData.get(level);
            assertTrue(data.isLocked(pos) && data.isLocked(half), "both halves locked");
            // The key must now hold a chest binding whose owner is the locking player's UUID.
            assertTrue(MoCKeyUtils.hasChestBinding(key) && owner.m_20148_().equals(MoCKeyUtils.keyOwner(key)));

            // Another player: bare hand, a blank key, the owner's key: the chest stays shut and locked.
            for (ItemStack stack : List.of(ItemStack.f_41583_, new ItemStack(key.m_41720_()), key.m_41777_())) {
                other.m_21008_(InteractionHand.MAIN_HAND, stack);
                // Messages are cleared each round, so last() reads the reply to this attempt.
                other.messages().clear();
                assertNotEquals(InteractionResult.PASS, click(other, half), "opened with " + stack);
                assertEquals("msg.mo_creatures_revival.chest_is_locked", last(other));
                assertTrue(data.isLocked(pos) && data.isLocked(half));
            }

            // The saved form reads back to the same locks.
            MoCLockedChestData loaded = MoCLockedChestData.load(data.m_7176_(new CompoundTag()));
            assertEquals(data.get(pos), loaded.get(pos));
            assertEquals(data.get(half), loaded.get(half));

            // The owner's key frees both halves.
            assertNotEquals(InteractionResult.PASS, click(owner, half));
            assertEquals("msg.mo_creatures_revival.chest_unlocked", last(owner));
            assertFalse(data.isLocked(pos) || data.isLocked(half));
        } finally {
            owner.m_21008_(InteractionHand.MAIN_HAND, held);
            // Drops the lock group keyed by pos's long form, so a failed test leaves no lock
            // behind.
            MoCLockedChestData.get(level).unlockKeyGroup(pos.m_121878_());
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            level.m_7731_(half, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    private static InteractionResult click(Player player, BlockPos pos) {
        // Uses the main hand on the top face at the block's centre.
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    private static String last(Player player) {
        List<Component> messages = player.messages();
        // The text of the newest message, or an empty string when there is none.
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getString();
    }
}
