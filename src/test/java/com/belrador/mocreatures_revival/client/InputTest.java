/*
 * Drives the client's input code against the integrated server and checks the packets it sends
 * through the mod channel. Attacking with staff2 must send a staff attack packet, start the
 * staff's cooldown on both the client and server player, and swing the arm. Riding a tamed wyvern,
 * the dive key must send one mount control packet with true and one with false in a single server
 * tick, make the server's wyvern dive and clear the client's jump input. The channel's sent list
 * is one growing log, so each check looks only at the entries added after its action. The finally
 * block undoes every change on both sides.
 */
package com.belrador.mocreatures_revival.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModTestHost;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityWyvern;
import com.belrador.mocreatures_revival.entity.projectile.MagicStaffProjectile;
import com.belrador.mocreatures_revival.network.MagicStaffAttackPacket;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.MountControlPacket;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.loading.ClientModLoader;
import org.junit.jupiter.api.Test;

class InputTest {
    @Test
    void theStaffAttackAndTheDiveKeySendTheirPackets() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer player = ModTestHost.player();
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer local = mc.f_91074_;
        // The list keeps growing through all the tests, so sizes are taken before each action and
        // only the tail is inspected.
        List<Object> sent = ModNetworking.CHANNEL.getSent();
        Item staff = ModItems.LEGACY_ITEMS.get("staff2").get();
        ItemStack serverHeld = player.m_21120_(InteractionHand.MAIN_HAND);
        ItemStack localHeld = local.m_21120_(InteractionHand.MAIN_HAND);
        // The dive mapping is found by its name among the registered key mappings, and orElseThrow
        // fails if it was never registered.
        KeyMapping dive = ClientModLoader.KEY_MAPPINGS.stream()
                .filter(key -> key.m_90860_().equals("key.mo_creatures_revival.dive")).findFirst().orElseThrow();
        Vec3 home = player.m_20182_();
        Vec3 localHome = local.m_20182_();
        // Two wyverns are needed: one in the server level for the server player and one in the
        // client level for the local player, both at the same spot.
        MoCEntityWyvern wyvern = wyvern(level, player);
        MoCEntityWyvern localWyvern = wyvern(mc.f_91073_, player);
        try {
            // Attacking with the staff casts it on the server instead of hitting; the client starts the cooldown.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(staff));
            local.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(staff));
            // A cast in another test may still be cooling down.
            for (int i = 0; i < 400 && (local.m_36335_().m_41519_(staff) || player.m_36335_().m_41519_(staff)); i++) ModTestHost.server().runTick();
            int before = sent.size();
            mc.startAttack();
            // Any staff attack packet among the new entries is enough.
            assertTrue(sent.subList(before, sent.size()).stream().anyMatch(p -> p instanceof MagicStaffAttackPacket));
            assertTrue(local.m_36335_().m_41519_(staff) && player.m_36335_().m_41519_(staff), "no cast");
            // The local player must also be swinging its arm after the attack.
            assertTrue(local.f_20911_);

            // Riding a wyvern, the dive key sends a dive the server's wyvern takes; jump is kept from vanilla.
            player.m_7998_(wyvern, true);
            local.m_7998_(localWyvern, true);
            dive.m_7249_(true);
            // Jump is pressed as well so the test can check that the dive handling clears it.
            local.f_108618_.f_108572_ = true;
            before = sent.size();
            // One server tick is enough for the client input to be handled and both packets to be
            // sent.
            ModTestHost.server().runTick();
            // The contains checks depend on the packet comparing equal by its flag.
            assertTrue(sent.subList(before, sent.size()).contains(new MountControlPacket(true)));
            assertTrue(sent.subList(before, sent.size()).contains(new MountControlPacket(false)));
            assertTrue(wyvern.diveCounter > 0, "the wyvern did not dive");
            // The jump input must end up cleared.
            assertFalse(local.f_108618_.f_108572_);
        } finally {
            dive.m_7249_(false);
            player.m_8127_();
            local.m_8127_();
            player.m_7678_(home.f_82479_, home.f_82480_, home.f_82481_, player.m_146908_(), player.m_146909_());
            local.m_7678_(localHome.f_82479_, localHome.f_82480_, localHome.f_82481_, local.m_146908_(), local.m_146909_());
            wyvern.m_146870_();
            localWyvern.m_146870_();
            player.m_21008_(InteractionHand.MAIN_HAND, serverHeld);
            local.m_21008_(InteractionHand.MAIN_HAND, localHeld);
            // The staff cooldown is cleared on both sides so a later test does not have to wait it
            // out.
            player.m_36335_().m_41527_(staff);
            local.m_36335_().m_41527_(staff);
            // Any staff projectiles within 8 blocks of the player are discarded.
            level.m_45976_(MagicStaffProjectile.class, player.m_20191_().m_82400_(8.0D)).forEach(p -> p.m_146870_());
        }
    }

    /** A tamed, saddled wyvern of the player's, in this test's area. */
    private static MoCEntityWyvern wyvern(Level level, Player owner) {
        // Every wyvern made here stands at (2560, 64, 30), so the server and client copies share
        // one position.
        MoCEntityWyvern wyvern = ModEntities.WYVERN.get().m_20615_(level);
        wyvern.m_7678_(2560, 64, 30, 0, 0);
        wyvern.setMoCTamed(true);
        wyvern.setMoCOwnerId(owner.m_20148_());
        wyvern.setRideable(true);
        // It is added to the level only after taming, owner and rideability are set.
        level.m_7967_(wyvern);
        return wyvern;
    }
}
