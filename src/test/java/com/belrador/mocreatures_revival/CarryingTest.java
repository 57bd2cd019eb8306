/*
 * Checks two player interactions near x 1650, z 10. An empty hand lifts a bunny that then moves
 * with the player until clicked again. A kitty bed item places a bed that zombies will not target,
 * that takes milk from a bucket, and that comes back with its milk when a sneaking player clicks
 * it. Spots are taken from the ground height, and each test puts back the held item and clears
 * non-player entities around its own x.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.item.MoCEntityKittyBed;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBunny;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CarryingTest {
    private static final int X = 1650, Z = 10;

    @Test
    void anEmptyHandLiftsABunnyThatFollowsThePlayerUntilPutDown() {
        ServerPlayer player = ModTestHost.player();
        // home is saved because the bunny test moves the player.
        Vec3 home = player.m_20182_();
        ItemStack held = player.m_21205_();
        ServerLevel level = ModTestHost.server().m_129783_();
        MoCEntityBunny bunny = ModEntities.BUNNY.get().m_20615_(level);
        bunny.m_6034_(X + 2.5D, ground(X + 2, Z), Z + 0.5D);
        level.m_7967_(bunny);
        try {
            player.m_6034_(X + 0.5D, ground(X, Z), Z + 0.5D);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // With an empty hand the interaction lifts the bunny, so its vehicle is the player.
            player.m_36157_(bunny, InteractionHand.MAIN_HAND);
            assertSame(player, bunny.m_20202_());
            // After moving the player to X+5.5 and running one tick, the bunny's x must match
            // within 1e-6.
            player.m_6034_(X + 5.5D, ground(X + 5, Z), Z + 0.5D);
            ModTestHost.server().m_5705_();
            assertEquals(X + 5.5D, bunny.m_20185_(), 1e-6, "the bunny stayed behind");
            assertTrue(bunny.m_20186_() > player.m_20186_(), "the bunny is not held up");
            // A second empty-hand interaction puts the bunny down.
            player.m_36157_(bunny, InteractionHand.MAIN_HAND);
            assertNull(bunny.m_20202_(), "the bunny was not put down");
        } finally {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            player.m_6034_(home.f_82479_, home.f_82480_, home.f_82481_);
            Minecraft.m_91087_().m_91152_(null);
            discardAt(X);
        }
    }

    @Test
    void aKittyBedIsPlacedFilledTakenBackAndNeverAMobsTarget() {
        ServerPlayer player = ModTestHost.player();
        ItemStack held = player.m_21205_();
        ServerLevel level = ModTestHost.server().m_129783_();
        int x = X + 20;
        // floor is the block just under the ground height at x, Z, so clicking its top face places
        // the bed on the ground.
        BlockPos floor = new BlockPos(x, ground(x, Z) - 1, Z);
        try {
            // A kitty bed item with sheet color 3; the placed bed must carry the same color.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.getKittyBedItem(3)));
            player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(floor), Direction.UP, floor, false));
            // Searches 2 blocks around floor and expects exactly one bed.
            List<MoCEntityKittyBed> beds = level.m_45976_(MoCEntityKittyBed.class, new AABB(floor).m_82400_(2));
            assertEquals(1, beds.size(), "no bed placed");
            MoCEntityKittyBed bed = beds.get(0);
            assertEquals(3, bed.getSheetColor());

            Zombie zombie = EntityType.f_20501_.m_20615_(level);
            zombie.m_6034_(x + 3.5D, floor.m_123342_() + 1, Z + 0.5D);
            level.m_7967_(zombie);
            // The zombie is told to target the bed, yet must end with no target.
            zombie.m_6710_(bed);
            assertNull(zombie.m_5448_(), "a zombie took the bed as its target");

            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42455_));
            player.m_36157_(bed, InteractionHand.MAIN_HAND);
            assertTrue(bed.getHasMilk());
            // After the bed takes the milk, the hand must hold the item that the message calls the
            // emptied bucket.
            assertTrue(player.m_21205_().m_150930_(Items.f_42446_), "the milk bucket was not emptied");

            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // Sneaking with an empty hand picks the bed up, so the bed entity is no longer alive.
            player.m_20260_(true);
            player.m_36157_(bed, InteractionHand.MAIN_HAND);
            assertFalse(bed.m_6084_(), "the bed was not taken back");
            // takeFromInventory also clears the slots it finds, so the returned items do not carry
            // into later tests.
            assertTrue(takeFromInventory(player, ModItems.getKittyBedItem(3)), "no kitty bed item given back");
            assertTrue(takeFromInventory(player, Items.f_42455_), "the milk was not given back");
        } finally {
            player.m_20260_(false);
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            discardAt(x);
        }
    }

    /**
     * Scans every slot for the first stack of item, empties that whole slot and reports whether
     * one was found.
     */
    private static boolean takeFromInventory(ServerPlayer player, net.minecraft.world.item.Item item) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i).m_150930_(item)) {
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                return true;
            }
        }
        return false;
    }

    private static int ground(int x, int z) {
        return ModTestHost.server().m_129783_().m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
    }

    private static void discardAt(int x) {
        ServerLevel level = ModTestHost.server().m_129783_();
        // Covers x-10 to x+20 and Z-10 to Z+10 over heights -64 to 320, keeping players.
        level.m_6443_(Entity.class, new AABB(x - 10, -64, Z - 10, x + 20, 320, Z + 10),
                e -> !(e instanceof ServerPlayer)).forEach(Entity::m_146870_);
    }
}
