/*
 * Tests the fish net and the fish bowls against mod fish around x 1480. In the net test,
 * interacting with a spawned angelfish must fill the net, and using the full net must release a
 * fish of the same type in front of the player. The bowl test runs an empty bowl through a full
 * cycle. It fills at a water block, catches a fishy of type 3, and lets it go back into water. It
 * is then placed on stone as an entity, carried by the player and thrown down. cleanUp runs after
 * each test. It discards entities, empties the hand and inventory, and moves the player back if
 * the net test moved them. It also resets both test blocks and clears the client screen.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityFishy;
import com.belrador.mocreatures_revival.entity.item.MoCEntityFishBowl;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FishNetAndBowlTest {
    private static final BlockPos WATER = new BlockPos(1480, 63, 120);
    private static final BlockPos STONE = new BlockPos(1484, 63, 120);
    /**
     * Everything from spawn() plus the released fish, discarded in cleanUp even if it wandered out
     * of the cleared box.
     */
    private final List<Entity> spawned = new ArrayList<>();
    /**
     * Set only by the net test, before it moves the player; null means there is no position to
     * restore.
     */
    private Vec3 playerHome;

    @AfterEach
    void cleanUp() {
        ServerPlayer player = ModTestHost.player();
        player.m_20153_();
        // Removes every non-player entity in the test region first, then anything tracked in
        // spawned.
        level().m_6443_(Entity.class, new AABB(1470, 50, 110, 1500, 80, 130), e -> !(e instanceof ServerPlayer)).forEach(Entity::m_146870_);
        spawned.forEach(Entity::m_146870_);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_150109_().m_6211_();
        if (playerHome != null) player.m_6034_(playerHome.f_82479_, playerHome.f_82480_, playerHome.f_82481_);
        // Both positions the bowl test overwrites are set back to one block state after every
        // test, including the net test.
        level().m_46597_(WATER, Blocks.f_50016_.m_49966_());
        level().m_46597_(STONE, Blocks.f_50016_.m_49966_());
        // Passing null clears any screen the client has open.
        Minecraft.m_91087_().m_91152_(null);
    }

    @Test
    void aNetCatchesAFishAndReleasesItInFrontOfThePlayer() {
        ServerPlayer player = ModTestHost.player();
        playerHome = player.m_20182_();
        // Facing yaw 0 at z 100.5, with the fish spawned further along at z 110.5 and the release
        // box spanning z 100 to 104.
        player.m_6034_(1470.5D, 64.0D, 100.5D);
        player.m_146922_(0.0F);
        LivingEntity fish = spawn(ModEntities.ANGELFISH.get().m_20615_(level()));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FISHNET.get()));
        // Interacting with the fish while the empty net is in the main hand.
        player.m_36157_(fish, InteractionHand.MAIN_HAND);
        assertTrue(fish.m_213877_(), "the net did not take the fish");
        assertSame(ModItems.FISHNETFULL.get(), player.m_21205_().m_41720_(), "no full net in hand");

        // Using the full net without a target releases the caught fish.
        player.useItem(InteractionHand.MAIN_HAND);
        assertSame(ModItems.FISHNET.get(), player.m_21205_().m_41720_(), "no empty net after release");
        List<LivingEntity> released = level().m_6443_(LivingEntity.class,
                new AABB(1468, 62, 100, 1473, 67, 104), e -> e.m_6095_() == fish.m_6095_());
        assertEquals(1, released.size(), "the fish was not released in front of the player");
        // Tracked so cleanUp removes the released fish too.
        spawned.addAll(released);
    }

    @Test
    void aBowlFillsWithWaterCatchesAFishSetsItFreeIsPlacedAndCarried() {
        ServerPlayer player = ModTestHost.player();
        ServerLevel level = level();
        // WATER and STONE lie four blocks apart on one row: water to fill from and release into,
        // stone to place the bowl on.
        level.m_46597_(WATER, Blocks.f_49990_.m_49966_());
        level.m_46597_(STONE, Blocks.f_50069_.m_49966_());
        player.m_21008_(InteractionHand.MAIN_HAND, bowl("fishbowl_e"));
        // Clicks the top face of the water block with the empty bowl.
        click(WATER);
        assertHolds("fishbowl_w", "the empty bowl did not fill with water");

        MoCEntityFishy fishy = spawn(ModEntities.FISHY.get().m_20615_(level));
        // Type 3 must show up again in the bowl's item name fishbowl_3 and in the freed fish.
        fishy.setFishyType(3);
        player.m_36157_(fishy, InteractionHand.MAIN_HAND);
        assertTrue(fishy.m_213877_(), "the water bowl did not catch the fish");
        assertHolds("fishbowl_3", "the bowl does not hold the caught fish's kind");

        // The water block is set again before the release click, so the fish goes back into water
        // whatever the fill did to that block.
        level.m_46597_(WATER, Blocks.f_49990_.m_49966_());
        click(WATER);
        assertHolds("fishbowl_w", "releasing the fish did not leave a water bowl");
        // Looks one block around the water and ignores removed entities, so the fish caught
        // earlier does not count.
        List<MoCEntityFishy> freed = level.m_6443_(MoCEntityFishy.class, new AABB(WATER).m_82400_(1.0D), e -> !e.m_213877_());
        assertEquals(1, freed.size(), "no fish back in the water");
        assertEquals(3, freed.get(0).getFishyType());

        click(STONE);
        // The box of the block right above the stone, where the placed bowl entity should stand.
        List<MoCEntityFishBowl> placed = level.m_6443_(MoCEntityFishBowl.class, new AABB(STONE.m_7494_()), e -> true);
        assertEquals(1, placed.size(), "the bowl was not placed on the stone");
        assertEquals(11, placed.get(0).getBowlType());
        assertTrue(player.m_21205_().m_41619_(), "the placed bowl was not taken from the hand");
        // The first interaction picks the bowl up; the second one, two lines down, must throw it
        // down again.
        player.m_36157_(placed.get(0), InteractionHand.MAIN_HAND);
        assertSame(player, placed.get(0).m_20202_(), "the player does not carry the bowl");
        player.m_36157_(placed.get(0), InteractionHand.MAIN_HAND);
        assertFalse(placed.get(0).m_20159_(), "the carried bowl was not thrown down");
    }

    private static void click(BlockPos pos) {
        // Simulates a main-hand click on the top face of the block at pos.
        ModTestHost.player().useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    private static void assertHolds(String name, String message) {
        Item item = ModItems.LEGACY_ITEMS.get(name).get();
        assertSame(item, ModTestHost.player().m_21205_().m_41720_(), message);
    }

    private static ItemStack bowl(String name) {
        return new ItemStack(ModItems.LEGACY_ITEMS.get(name).get());
    }

    private static ServerLevel level() { return ModTestHost.server().m_129783_(); }

    /**
     * Every spawned entity stands at (1476.5, 64, 110.5) and is tracked for cleanUp.
     */
    private <T extends Entity> T spawn(T entity) {
        entity.m_6034_(1476.5D, 64.0D, 110.5D);
        level().m_7967_(entity);
        spawned.add(entity);
        return entity;
    }
}
