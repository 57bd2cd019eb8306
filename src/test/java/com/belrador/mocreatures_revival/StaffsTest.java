/*
 * Tests four staff items in one run on a stone floor at y 120 inside AREA: the diamond staff
 * transforms a wild deer, the gold staff's attack packet fires a bolt that hurts a second deer,
 * the teleport staff moves the player to the block before a wall, and the builder hammer places a
 * block from the inventory in front of that wall. Each step starts with the player at 2300.5, 121,
 * 10.5 looking along +z, and deer() sets each target ahead of that spot. Held item, inventory slot
 * 1, position and rotation are saved first and restored in finally.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityDeer;
import com.belrador.mocreatures_revival.network.MagicStaffAttackPacket;
import com.belrador.mocreatures_revival.network.ModNetworking;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class StaffsTest {
    private static final AABB AREA = new AABB(2290, 100, 0, 2340, 200, 40);

    @Test
    void staffsPolymorphAndHurtMobsTheTeleportStaffJumpsAndTheHammerBuilds() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer player = ModTestHost.player();
        Vec3 home = player.m_20182_();
        float yRot = player.m_146908_(), xRot = player.m_146909_();
        ItemStack held = player.m_21205_();
        ItemStack slot1 = player.m_150109_().m_8020_(1);
        try {
            for (int x = 2295; x <= 2305; x++) for (int z = 5; z <= 25; z++) level.m_7731_(new BlockPos(x, 120, z), Blocks.f_50069_.m_49966_(), 3);
            // Pitch 10 tilts the view slightly down, toward the deer set ahead on the same floor.
            player.m_7678_(2300.5, 121, 10.5, 0.0F, 10.0F);

            // The diamond staff used on a wild deer turns it into another animal.
            MoCEntityDeer deer = deer(level);
            ItemStack diamond = new ItemStack(ModItems.LEGACY_ITEMS.get("staff3").get());
            player.m_21008_(InteractionHand.MAIN_HAND, diamond);
            player.m_36157_(deer, InteractionHand.MAIN_HAND);
            assertEquals(1, diamond.m_41773_());
            // The cooldown is checked on staff2 after only staff3 was used, so the two must share
            // it.
            assertTrue(player.m_36335_().m_41519_(ModItems.LEGACY_ITEMS.get("staff2").get()), "the staves share a cooldown");
            tick(10);
            // After 10 ticks the deer must be removed and exactly one living mob left in AREA, of
            // a different type from the deer.
            assertTrue(deer.m_213877_(), "the deer was not transformed");
            List<Mob> animals = level.m_6443_(Mob.class, AREA, e -> e.m_6084_());
            assertEquals(1, animals.size(), animals.toString());
            assertNotEquals(deer.m_6095_(), animals.get(0).m_6095_());
            // The new animal is discarded so the next deer is the only mob in AREA.
            animals.get(0).m_146870_();

            // The gold staff's attack packet fires a bolt that hurts.
            tick(5);
            MoCEntityDeer target = deer(level);
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.LEGACY_ITEMS.get("staff2").get()));
            ModNetworking.CHANNEL.sendToServer(new MagicStaffAttackPacket());
            // Ten ticks let the bolt cover the four blocks to the deer; health below its maximum
            // shows a hit.
            tick(10);
            assertTrue(target.m_21223_() < target.m_21233_(), "the bolt did no harm");
            target.m_146870_();

            // The teleport staff moves the player up to the wall it looks at.
            level.m_7731_(new BlockPos(2300, 122, 20), Blocks.f_50069_.m_49966_(), 3);
            player.m_7678_(2300.5, 121, 10.5, 0.0F, 0.0F);
            ItemStack teleport = new ItemStack(ModItems.LEGACY_ITEMS.get("staffteleport").get());
            player.m_21008_(InteractionHand.MAIN_HAND, teleport);
            player.useItem(InteractionHand.MAIN_HAND);
            assertEquals(19.5, player.m_20189_(), 0.01);
            assertEquals(1, teleport.m_41773_());

            // The builder hammer sets the first block of the hotbar in front of the wall.
            player.m_7678_(2300.5, 121, 10.5, 0.0F, 0.0F);
            ItemStack hammer = new ItemStack(ModItems.LEGACY_ITEMS.get("builderhammer").get());
            player.m_21008_(InteractionHand.MAIN_HAND, hammer);
            // Inventory slot 1 is given two blocks of a BlockItem built here; after one use one is
            // left and the block stands at z 19, one short of the wall.
            player.m_150109_().m_6836_(1, new ItemStack(new BlockItem(Blocks.f_50652_, new Item.Properties()), 2));
            player.useItem(InteractionHand.MAIN_HAND);
            assertTrue(level.m_8055_(new BlockPos(2300, 122, 19)).m_60713_(Blocks.f_50652_));
            assertEquals(1, player.m_150109_().m_8020_(1).m_41613_());
            assertEquals(1, hammer.m_41773_());
        } finally {
            for (Entity e : level.m_6443_(Entity.class, AREA, e -> !(e instanceof ServerPlayer))) e.m_146870_();
            level.m_7731_(new BlockPos(2300, 122, 19), Blocks.f_50016_.m_49966_(), 3);
            player.m_150109_().m_6836_(1, slot1);
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            player.m_7678_(home.f_82479_, home.f_82480_, home.f_82481_, yRot, xRot);
        }
    }

    /**
     * Makes a fresh deer at 2300.5, 121, 14.5 with yaw 180, turned back toward the player's start
     * four blocks away, and adds it to the level.
     */
    private static MoCEntityDeer deer(ServerLevel level) {
        MoCEntityDeer deer = ModEntities.DEER.get().m_20615_(level);
        deer.m_7678_(2300.5, 121, 14.5, 180.0F, 0.0F);
        deer.m_21557_(true);
        level.m_7967_(deer);
        return deer;
    }

    private static void tick(int n) {
        for (int i = 0; i < n; i++) ModTestHost.server().m_5705_();
    }
}
