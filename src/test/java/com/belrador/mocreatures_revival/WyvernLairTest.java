package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.item.WyvernPortalStaffItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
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
            int groundY = overworld.m_6924_(Heightmap.Types.MOTION_BLOCKING, 1010, 10) - 1;
            player.m_8999_(overworld, 1010.5D, groundY + 1, 10.5D, 0.0F, 0.0F);
            player.m_21008_(InteractionHand.MAIN_HAND, staff);
            assertEquals(InteractionResult.SUCCESS, click(player, new BlockPos(1010, groundY, 10)));

            ServerLevel lair = player.m_284548_();
            assertEquals(WyvernPortalStaffItem.WYVERN_LAIR, lair.m_46472_());
            // The player stands on the portal's chiseled floor, built on the generator's wyvern grass near the origin.
            BlockPos floor = player.m_20183_().m_7495_();
            assertSame(Blocks.f_50282_, lair.m_8055_(floor).m_60734_());
            assertSame(ModBlocks.WYVERN_GRASS.get(), lair.m_8055_(floor.m_7495_()).m_60734_());
            assertTrue(Math.abs(floor.m_123341_()) <= 96 && Math.abs(floor.m_123343_()) <= 96, "portal far from the origin: " + floor);
            assertTrue(lair.m_8055_(floor.m_7494_()).m_60795_() && lair.m_8055_(floor.m_6630_(2)).m_60795_());
            assertEquals(1, staff.m_41773_());

            // Any other block of the lair leaves the player there; the portal floor takes them home.
            assertEquals(InteractionResult.PASS, click(player, floor.m_7495_().m_122030_(5)));
            assertSame(lair, player.m_284548_());
            assertEquals(InteractionResult.SUCCESS, click(player, floor));
            assertSame(overworld, player.m_284548_());
            assertEquals(new Vec3(1010.5D, groundY + 2, 10.5D), player.m_20182_());
            assertEquals(2, staff.m_41773_());
        } finally {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            player.m_8999_(home, was.f_82479_, was.f_82480_, was.f_82481_, yaw, pitch);
        }
    }

    private static InteractionResult click(ServerPlayer player, BlockPos pos) {
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }
}
