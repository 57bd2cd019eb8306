/*
 * Checks the rope item and rope block on a stone test floor built at y 120 inside AREA: a rope
 * aimed at a wall is placed as a static rope, a rope thrown at open sky misses and returns to the
 * inventory, a rope used on a deer leashes it to the player, a click on a fence moves that leash
 * to a knot, another click on the deer unties it, and the rope block set on the floor faces up.
 * All entity lookups and the final cleanup are bounded by AREA, and only() demands exactly one
 * live entity of a type there, so each step removes or uses up its rope before the next looks.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.block.RopeBlock;
import com.belrador.mocreatures_revival.entity.item.MoCEntityRope;
import com.belrador.mocreatures_revival.entity.item.MoCEntityRopeKnot;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityDeer;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class RopeTest {
    /**
     * Spans x 2240 to 2290, y 100 to 200 and z 0 to 40, enclosing the floor, wall, fence and deer
     * used here.
     */
    private static final AABB AREA = new AABB(2240, 100, 0, 2290, 200, 40);

    @Test
    void aRopeIsPlacedThrownLeashedTiedToAFenceAndUntied() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer player = ModTestHost.player();
        Vec3 home = player.m_20182_();
        float yRot = player.m_146908_(), xRot = player.m_146909_();
        ItemStack held = player.m_21205_();
        BlockPos fence = new BlockPos(2248, 121, 10);
        MoCEntityDeer deer = ModEntities.DEER.get().m_20615_(level);
        try {
            // An 11 by 21 stone floor at y 120 (x 2245 to 2255, z 5 to 25), so the player placed
            // at y 121 stands on it.
            for (int x = 2245; x <= 2255; x++) for (int z = 5; z <= 25; z++) level.m_7731_(new BlockPos(x, 120, z), Blocks.f_50069_.m_49966_(), 3);
            // This single wall block lies ahead of the player along +z; the look ray from the
            // player's eye, at about y 122.6, meets its near face at z 20.0, which is the static
            // end asserted below.
            level.m_7731_(new BlockPos(2250, 122, 20), Blocks.f_50069_.m_49966_(), 3);
            level.m_7731_(fence, Blocks.f_50155_.m_49966_(), 3);
            player.m_7678_(2250.5, 121, 10.5, 0.0F, 0.0F);
            player.m_6853_(true);

            // Looking at the wall ahead places a rope from the floor to it.
            assertTrue(useRope(player).m_41619_(), "the rope item was not used");
            MoCEntityRope placed = only(level, MoCEntityRope.class);
            assertEquals(MoCEntityRope.MODE_STATIC, placed.getMode());
            assertEquals(20.0, placed.getStaticEnd().f_82481_, 0.01);
            placed.m_146870_();

            // Looking at the empty sky throws a missed rope that comes back as an item, which the player picks up.
            player.m_7678_(2250.5, 121, 10.5, 0.0F, -90.0F);
            tick(10);
            // Ten ticks are spent before the throw; if it fails, the message shows whether the
            // rope item was still cooling down.
            assertTrue(useRope(player).m_41619_(), "no throw; cooling down: " + player.m_36335_().m_41519_(ModItems.ROPE.get()));
            assertEquals(MoCEntityRope.MODE_MISS, only(level, MoCEntityRope.class).getMode());
            // After 30 ticks neither a rope entity nor an item entity may remain in AREA, and the
            // rope must be back in the inventory.
            tick(30);
            assertTrue(level.m_6443_(MoCEntityRope.class, AREA, e -> true).isEmpty());
            assertTrue(level.m_6443_(ItemEntity.class, AREA, e -> true).isEmpty());
            assertTrue(player.m_150109_().m_36063_(new ItemStack(ModItems.ROPE.get())), "the missed rope did not come back");
            // Every rope stack is cleared from the main inventory so the later contains-check can
            // only pass on the rope that untying gives back.
            player.m_150109_().f_35974_.replaceAll(s -> s.m_150930_(ModItems.ROPE.get()) ? ItemStack.f_41583_ : s);

            // The rope on a mob leashes it to the player; a click on a fence moves the rope to a knot.
            deer.m_7678_(2253.5, 121, 12.5, 0.0F, 0.0F);
            level.m_7967_(deer);
            tick(10);
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ROPE.get()));
            player.m_36157_(deer, InteractionHand.MAIN_HAND);
            // The click on the deer uses up the rope item, which lives on as the leash entity.
            assertTrue(player.m_21205_().m_41619_());
            MoCEntityRope leash = only(level, MoCEntityRope.class);
            assertTrue(leash.isHeldBy(player) && leash.isAttachedTo(deer));
            // The hand is empty by now, so the click on the fence's top face acts on the leash the
            // player holds.
            player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(fence), Direction.UP, fence, false));
            MoCEntityRopeKnot knot = only(level, MoCEntityRopeKnot.class);
            assertEquals(fence, knot.getFencePos());
            assertTrue(leash.isHeldBy(knot) && leash.isAttachedTo(deer));
            tick(5);
            // Five ticks later the rope must still be present, tied between knot and deer.
            assertFalse(leash.m_213877_(), "the tied rope fell off");

            // Clicking the roped mob unties it and gives the rope back.
            player.m_36157_(deer, InteractionHand.MAIN_HAND);
            // The untie click uses the same empty hand; the leash is removed and a rope comes back
            // to the inventory.
            assertTrue(leash.m_213877_());
            assertTrue(player.m_150109_().m_36063_(new ItemStack(ModItems.ROPE.get())), "no rope given back");

            // The rope block placed on the floor stands upright.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ROPE_BLOCK.get()));
            BlockPos floor = new BlockPos(2246, 120, 6);
            // Clicking the top face of the floor block at y 120 puts the rope block in the space
            // above it, at y 121.
            player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(floor), Direction.UP, floor, false));
            BlockState rope = level.m_8055_(floor.m_7494_());
            assertTrue(rope.m_60734_() instanceof RopeBlock);
            assertEquals(Direction.UP, rope.m_61143_(RopeBlock.FACING));
        } finally {
            // Every non-player entity in AREA is discarded, rope stacks are removed, and the
            // player's hand, position and both rotations are put back.
            for (Entity e : level.m_6443_(Entity.class, AREA, e -> !(e instanceof ServerPlayer))) e.m_146870_();
            player.m_150109_().f_35974_.replaceAll(s -> s.m_150930_(ModItems.ROPE.get()) ? ItemStack.f_41583_ : s);
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            player.m_7678_(home.f_82479_, home.f_82480_, home.f_82481_, yRot, xRot);
        }
    }

    /**
     * Hands the player a one-rope stack and uses it, so an empty stack returned means that rope
     * was used.
     */
    private static ItemStack useRope(ServerPlayer player) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ROPE.get()));
        player.useItem(InteractionHand.MAIN_HAND);
        return player.m_21205_();
    }

    /**
     * Returns the single entity of the type in AREA that is not yet removed; none or several fail
     * the assertion, with the found list in the message.
     */
    private static <T extends Entity> T only(ServerLevel level, Class<T> type) {
        List<T> found = level.m_6443_(type, AREA, e -> !e.m_213877_());
        assertEquals(1, found.size(), type.getSimpleName() + ": " + found);
        return found.get(0);
    }

    /**
     * Runs the server n ticks in a row.
     */
    private static void tick(int n) {
        for (int i = 0; i < n; i++) ModTestHost.server().m_5705_();
    }
}
