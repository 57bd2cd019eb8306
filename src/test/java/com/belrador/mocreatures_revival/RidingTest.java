/*
 * Drives riding features end to end on the live test server: each test spawns a mob on its own
 * surface column with spawn(), works the one shared ModTestHost player through item clicks, server
 * ticks and network packets, and asserts on the mob's resulting state. Every test uses that same
 * player, so each saves what it alters (position, held item, yaw) and puts it back in a finally
 * block, dismounting first. discardAround then discards every non-player entity within eight
 * blocks of the mob, dropped items included. Packet effects are read right after sendToServer,
 * with no tick in between.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityElephant;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityManticorePet;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityOstrich;
import com.belrador.mocreatures_revival.network.ManticoreControlPacket;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.MountControlPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class RidingTest {
    @Test
    void theOwnerSaddlesRidesJumpsDivesAndShearsTheSaddleOff() {
        ServerPlayer player = ModTestHost.player();
        Vec3 home = player.m_20182_();
        ItemStack held = player.m_21205_();
        float yaw = player.m_146908_();
        // The horse is made an adult, tamed, and owned by the player before any click, so every
        // interaction below goes through the owner's handling of the horse.
        MoCEntityHorse horse = spawn(ModEntities.WILD_HORSE.get(), 1610, 10);
        horse.setTypeMoC(1);
        horse.setMoCAdult(true);
        horse.setMoCTamed(true);
        horse.setMoCOwnerId(player.m_20148_());
        try {
            // A saddle in hand fits the saddle; the hand is then emptied so the next click mounts
            // instead of using an item.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42450_));
            player.m_36157_(horse, InteractionHand.MAIN_HAND);
            assertTrue(horse.m_6254_(), "the saddle was not put on");
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_36157_(horse, InteractionHand.MAIN_HAND);
            assertSame(horse, player.m_20202_());
            assertSame(player, horse.m_6688_());
            // The horse was placed at the heightmap top and may still be falling; this waits at
            // most 10 ticks and stops at the first tick it is on the ground.
            for (int i = 0; i < 10 && !horse.m_20096_(); i++) ModTestHost.server().m_5705_();
            assertTrue(horse.m_20096_(), "the horse never landed");
            // The rider steers: facing +x with forward input, the horse turns and walks that way.
            double startX = horse.m_20185_();
            // Forward input stays at 1.0 for exactly 10 ticks and is set back to 0 at once, so the
            // horse stops being pushed before the turn and distance are checked.
            player.m_146922_(-90.0F);
            player.f_20902_ = 1.0F;
            for (int i = 0; i < 10; i++) ModTestHost.server().m_5705_();
            player.f_20902_ = 0.0F;
            // The horse's yaw must match the rider's -90 within 0.001 degrees, and the 10 ticks
            // must carry it more than half a block along x.
            assertEquals(-90.0F, horse.m_146908_(), 1e-3F, "the horse did not turn with its rider");
            assertTrue(horse.m_20185_() - startX > 0.5D, "the horse did not walk: " + (horse.m_20185_() - startX));
            for (int i = 0; i < 10 && !horse.m_20096_(); i++) ModTestHost.server().m_5705_();
            // The rider's jump key, as MoCMountRideEvents sends it.
            ModNetworking.CHANNEL.sendToServer(new MountControlPacket(false));
            assertTrue(horse.m_20184_().f_82480_ > 0, "no jump: " + horse.m_20184_());
            // A flying kind dives on the dive key.
            horse.setTypeMoC(39);
            // Motion is zeroed first: the jump just left upward speed, so a negative vertical
            // speed afterwards can only come from the dive packet.
            horse.m_20256_(Vec3.f_82478_);
            ModNetworking.CHANNEL.sendToServer(new MountControlPacket(true));
            assertTrue(horse.m_20184_().f_82480_ < 0, "no dive: " + horse.m_20184_());

            // The player gets off before the shears are used on the horse.
            player.m_8127_();
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42574_));
            player.m_36157_(horse, InteractionHand.MAIN_HAND);
            assertFalse(horse.m_6254_(), "the shears left the saddle on");
            // The dropped saddle is looked for among item entities within two blocks of the
            // horse's box.
            assertTrue(horse.m_9236_().m_45976_(ItemEntity.class, horse.m_20191_().m_82400_(2))
                    .stream().anyMatch(item -> item.m_32055_().m_150930_(Items.f_42450_)), "no saddle dropped");
        } finally {
            player.m_8127_();
            player.f_20902_ = 0.0F;
            player.m_146922_(yaw);
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            player.m_6034_(home.f_82479_, home.f_82480_, home.f_82481_);
            discardAround(horse);
        }
    }

    @Test
    void aSneakingRiderStaysOnTheElephantUntilItHasKnelt() {
        ServerPlayer player = ModTestHost.player();
        Vec3 home = player.m_20182_();
        ItemStack held = player.m_21205_();
        MoCEntityElephant elephant = spawn(ModEntities.ELEPHANT.get(), 1630, 10);
        elephant.setMoCAdult(true);
        elephant.setMoCTamed(true);
        elephant.setMoCOwnerId(player.m_20148_());
        elephant.setHarnessType(1);
        try {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_36157_(elephant, InteractionHand.MAIN_HAND);
            assertSame(elephant, player.m_20202_());
            // Sneaking is switched on once; each dismount call in the loop below is then one
            // sneaking request to get off.
            player.m_20260_(true);
            // Each sneak asks to get off; the elephant kneels through 50 of them and lets go at the next.
            int tries = 0;
            // The cap of 60 ends the loop if the elephant never lets go, so that case fails the
            // count check instead of hanging; 50 refused requests plus the one that succeeds give
            // exactly 51.
            while (player.m_20159_() && tries < 60) {
                player.m_8127_();
                tries++;
            }
            assertEquals(51, tries);
            assertFalse(player.m_20159_());
        } finally {
            // Sneaking is switched off before the final dismount, so the shared player is not left
            // sneaking for later tests.
            player.m_20260_(false);
            player.m_8127_();
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            player.m_6034_(home.f_82479_, home.f_82480_, home.f_82481_);
            discardAround(elephant);
        }
    }

    @Test
    void aVanillaHelmetGoesOnATamedOstrich() {
        ServerPlayer player = ModTestHost.player();
        ItemStack held = player.m_21205_();
        // The ostrich is tamed but given no owner, so helmet fitting is checked without ownership.
        MoCEntityOstrich ostrich = spawn(ModEntities.OSTRICH.get(), 1650, 10);
        ostrich.setOstrichType(2);
        ostrich.setMoCTamed(true);
        try {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42468_));
            player.m_36157_(ostrich, InteractionHand.MAIN_HAND);
            // After the iron helmet, getHelmet must read 2 and the head slot must hold that same
            // item.
            assertEquals(2, ostrich.getHelmet(), "the iron helmet was not put on");
            assertTrue(ostrich.m_6844_(EquipmentSlot.HEAD).m_150930_(Items.f_42468_));
            // Another helmet takes its place, and the iron one drops.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42476_));
            player.m_36157_(ostrich, InteractionHand.MAIN_HAND);
            assertTrue(ostrich.m_6844_(EquipmentSlot.HEAD).m_150930_(Items.f_42476_), "the golden helmet was not put on");
            // Exactly one iron helmet item must lie within two blocks, so the swap drops the old
            // helmet once and does not duplicate it.
            assertEquals(1, ostrich.m_9236_().m_6443_(ItemEntity.class, ostrich.m_20191_().m_82400_(2),
                    item -> item.m_32055_().m_150930_(Items.f_42468_)).size(), "the iron helmet was not dropped");
        } finally {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            discardAround(ostrich);
        }
    }

    @Test
    void aManticoreRiderDivesByTheManticorePacket() {
        ServerPlayer player = ModTestHost.player();
        Vec3 home = player.m_20182_();
        MoCEntityManticorePet manticore = spawn(ModEntities.MANTICORE_PET.get(), 1670, 10);
        try {
            // The player is put on the manticore directly rather than by a click, so only the dive
            // handling of ManticoreControlPacket is under test.
            assertTrue(player.m_7998_(manticore, true), "the player could not get on the manticore");
            ModNetworking.CHANNEL.sendToServer(new ManticoreControlPacket(true));
            assertTrue(manticore.m_20184_().f_82480_ < 0, "no dive: " + manticore.m_20184_());
        } finally {
            player.m_8127_();
            player.m_6034_(home.f_82479_, home.f_82480_, home.f_82481_);
            discardAround(manticore);
        }
    }

    /**
     * Places the mob at the block centre of column (x, z) at that column's MOTION_BLOCKING height,
     * with zero yaw and pitch, then adds it to the level; for x 1610, z 10 that is 1610.5, surface
     * y, 10.5.
     */
    private static <T extends Mob> T spawn(EntityType<T> type, int x, int z) {
        ServerLevel level = ModTestHost.server().m_129783_();
        T mob = type.m_20615_(level);
        mob.m_7678_(x + 0.5D, level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z), z + 0.5D, 0.0F, 0.0F);
        level.m_7967_(mob);
        return mob;
    }

    /**
     * Every entity except server players inside the mob's bounding box grown by 8 blocks on each
     * side is discarded, the mob itself included; the test columns are 20 blocks apart, wider than
     * the 16-block span this sweep adds.
     */
    private static void discardAround(Mob mob) {
        mob.m_9236_().m_6443_(net.minecraft.world.entity.Entity.class, mob.m_20191_().m_82400_(8),
                e -> !(e instanceof ServerPlayer)).forEach(e -> e.m_146870_());
    }
}
