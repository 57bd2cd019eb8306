/*
 * Tests for the wyvern lair dimension and the blocks it uses. The portal staff test uses the staff
 * on overworld ground to travel into the lair, checks where the player lands and what the world
 * generated around it, populates a fresh chunk with fauna, and then uses the portal floor to
 * travel back. Other tests grow the lair and ogre saplings with bone meal and build a lair spawn
 * patch in the overworld. Each test works on its own far coordinates. The click helper uses the
 * held item on the top face of a block, and growWithBonemeal keeps clicking until the sapling
 * turns into its log.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.item.WyvernPortalStaffItem;
import com.belrador.mocreatures_revival.world.WyvernLairWorldGen;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class WyvernLairTest {
    @Test
    void portalStaffTakesThePlayerIntoTheGeneratedLairOntoItsPortalAndBack() {
        ServerPlayer player = ModTestHost.player();
        ServerLevel overworld = ModTestHost.server().m_129783_();
        ServerLevel home = player.m_284548_();
        Vec3 was = player.m_20182_();
        float yaw = player.m_146908_(), pitch = player.m_146909_();
        ItemStack held = player.m_21205_();
        ItemStack staff = new ItemStack(ModItems.STAFFPORTAL.get());
        try {
            // The motion-blocking heightmap gives the first free y above the column, so
            // subtracting 1 gives the top solid block.
            int groundY = overworld.m_6924_(Heightmap.Types.MOTION_BLOCKING, 1010, 10) - 1;
            // The player is placed on top of that block before the staff is used on it.
            player.m_8999_(overworld, 1010.5D, groundY + 1, 10.5D, 0.0F, 0.0F);
            player.m_21008_(InteractionHand.MAIN_HAND, staff);
            // The staff is used on the ground block itself and must succeed, which moves the
            // player into the lair.
            assertEquals(InteractionResult.SUCCESS, click(player, new BlockPos(1010, groundY, 10)));

            ServerLevel lair = player.m_284548_();
            assertEquals(WyvernPortalStaffItem.WYVERN_LAIR, lair.m_46472_());
            // The player stands on the portal's chiseled floor, built on the generator's lair ground (grass, or rock where it lies bare) near the origin.
            BlockPos floor = player.m_20183_().m_7495_();
            assertSame(Blocks.f_50282_, lair.m_8055_(floor).m_60734_());
            // The surface finder, run on the floor's column, must return the block right under the
            // floor, so the portal sits directly on the generated ground.
            assertEquals(floor.m_7495_(), WyvernLairWorldGen.findWyvernSurface(lair, floor.m_123341_(), floor.m_123343_()));
            // Both the x and the z of the floor must be within 96 blocks of the origin.
            assertTrue(Math.abs(floor.m_123341_()) <= 96 && Math.abs(floor.m_123343_()) <= 96, "portal far from the origin: " + floor);
            // The two blocks above the floor must be air so the player has room to stand.
            assertTrue(lair.m_8055_(floor.m_7494_()).m_60795_() && lair.m_8055_(floor.m_6630_(2)).m_60795_());
            // One use of the staff costs one point of damage, and the return trip brings it to 2.
            assertEquals(1, staff.m_41773_());
            // The chunks around the arrival are decorated by the lair biome's features.
            Set<Block> around = new HashSet<>();
            // The scan box runs from 40 blocks on each side of the floor horizontally and from 8
            // below to 40 above it, so it covers 81 x 49 x 81 = 321489 positions.
            for (BlockPos pos : BlockPos.m_121940_(floor.m_7918_(-40, -8, -40), floor.m_7918_(40, 40, 40))) around.add(lair.m_8055_(pos).m_60734_());
            for (String name : new String[] {"wyvern_lair_log", "leaves_wyvern_lair", "tall_grass_wyvern_lair"})
                assertTrue(around.contains(ModBlocks.LEGACY_BLOCKS.get(name).get()), "no " + name + " around the arrival");
            // Either of two mushroom blocks is enough to pass.
            assertTrue(around.contains(Blocks.f_50072_) || around.contains(Blocks.f_50073_), "no mushroom around the arrival");
            // A new lair chunk is populated with wyverns, the lair biome's fauna.
            LevelChunk chunk = lair.m_6325_(20, 20);
            // A density of 1.0 is passed, and the count it returns must be above zero.
            assertTrue(MoCPopulationManager.populateInitialFauna(lair, chunk, 1.0D) > 0, "no creature in the new lair chunk");
            List<Mob> mobs = lair.m_6443_(Mob.class, new AABB(320, 0, 320, 336, 256, 336), mob -> true);
            // The mobs are discarded before the assert, so a failure still leaves none behind.
            mobs.forEach(Entity::m_146870_);
            assertTrue(mobs.stream().allMatch(mob -> mob.m_6095_() == ModEntities.WYVERN.get()), "not wyverns: " + mobs);

            // Any other block of the lair leaves the player there; the portal floor takes them home.
            assertEquals(InteractionResult.PASS, click(player, floor.m_7495_().m_122030_(5)));
            assertSame(lair, player.m_284548_());
            assertEquals(InteractionResult.SUCCESS, click(player, floor));
            assertSame(overworld, player.m_284548_());
            // The return puts the player at the same x and z it left from, at groundY + 2.
            assertEquals(new Vec3(1010.5D, groundY + 2, 10.5D), player.m_20182_());
            assertEquals(2, staff.m_41773_());
        } finally {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            // The player is sent back to the level, position and facing it had before the test,
            // whatever happened inside the try.
            player.m_8999_(home, was.f_82479_, was.f_82480_, was.f_82481_, yaw, pitch);
        }
    }

    @Test
    void bonemealGrowsAWyvernLairSaplingOnLairGrassIntoALairTree() {
        Block log = ModBlocks.LEGACY_BLOCKS.get("wyvern_lair_log").get();
        BlockPos ground = growWithBonemeal("wyvern_sapling", ModBlocks.WYVERN_GRASS.get(), log, 2000);
        // The tree's log must reach 9 blocks above the ground.
        assertSame(log, ModTestHost.server().m_129783_().m_8055_(ground.m_6630_(9)).m_60734_());
    }

    @Test
    void bonemealGrowsAnOgreSaplingOnOgreGrassIntoLogUnderLeaves() {
        BlockPos ground = growWithBonemeal("ogre_sapling", ModBlocks.OGRE_GRASS.get(), ModBlocks.LEGACY_BLOCKS.get("ogre_lair_log").get(), 2020);
        ServerLevel level = ModTestHost.server().m_129783_();
        // The ogre tree must have leaves 6 blocks above the ground.
        assertSame(ModBlocks.LEGACY_BLOCKS.get("leaves_ogre_lair").get(), level.m_8055_(ground.m_6630_(6)).m_60734_());
    }

    @Test
    void theLairSpawnPatchGrowsShrubsOfLogAndLeaves() {
        ServerLevel level = ModTestHost.server().m_129783_();
        // The center of the patch is the top solid block of column (2040, 2000).
        BlockPos center = new BlockPos(2040, level.m_6924_(Heightmap.Types.MOTION_BLOCKING, 2040, 2000) - 1, 2000);
        // Lair grass is placed at the offset where the shrub is expected, and the seeded Random
        // fixes the patch layout, so each run produces the same shrub there.
        level.m_7731_(center.m_7918_(-7, 0, -6), ModBlocks.WYVERN_GRASS.get().m_49966_(), 3);
        WyvernLairWorldGen.createSpawnPatch(level, center, new Random(1));
        BlockPos shrub = center.m_7918_(-7, 1, -6);
        assertSame(ModBlocks.LEGACY_BLOCKS.get("wyvern_lair_log").get(), level.m_8055_(shrub).m_60734_(), "no log at the shrub");
        // The shrub has its log one block above the grass and its leaves two blocks above that
        // log.
        assertSame(ModBlocks.LEGACY_BLOCKS.get("leaves_wyvern_lair").get(), level.m_8055_(shrub.m_6630_(2)).m_60734_(), "no leaves atop the shrub");
    }

    /** Clicks bone meal on the sapling set on that grass until the given log stands in its place; the ground it stood on. */
    private static BlockPos growWithBonemeal(String sapling, Block grass, Block log, int x) {
        ServerPlayer player = ModTestHost.player();
        ServerLevel level = ModTestHost.server().m_129783_();
        // The ground is the top solid block of column (x, 2000), and the sapling goes on the block
        // above it.
        BlockPos ground = new BlockPos(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, 2000) - 1, 2000);
        // Flag 3 makes the placement update neighbours and send the change to clients.
        level.m_7731_(ground, grass.m_49966_(), 3);
        level.m_7731_(ground.m_7494_(), ModBlocks.LEGACY_BLOCKS.get(sapling).get().m_49966_(), 3);
        ItemStack bonemeal = new ItemStack(Items.f_42499_, 64);
        ItemStack held = player.m_21205_();
        player.m_21008_(InteractionHand.MAIN_HAND, bonemeal);
        try {
            // The loop ends once the sapling is gone or after 64 clicks, the size of the stack,
            // and each click while the sapling stands must consume the bone meal.
            for (int i = 0; i < 64 && level.m_8055_(ground.m_7494_()).m_60713_(ModBlocks.LEGACY_BLOCKS.get(sapling).get()); i++)
                assertEquals(InteractionResult.CONSUME, click(player, ground.m_7494_()));
        } finally {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
        }
        // If 64 clicks did not grow it, the sapling is still there and this assert fails.
        assertSame(log, level.m_8055_(ground.m_7494_()).m_60734_());
        // The stack is the same object the player held, so its count shows how much bone meal was
        // used.
        assertTrue(bonemeal.m_41613_() < 64, "no bone meal used");
        return ground;
    }

    private static InteractionResult click(ServerPlayer player, BlockPos pos) {
        // The hit is at the block's center on its top face, not inside the block.
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }
}
