package com.belrador.mocreatures_revival.client;

import com.belrador.mocreatures_revival.item.MagicStaffItem;
import com.belrador.mocreatures_revival.network.MagicStaffAttackPacket;
import com.belrador.mocreatures_revival.network.ModNetworking;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival", value = Dist.CLIENT)
public final class MoCMagicStaffInput {

    /** Attacking with a magic staff cancels the vanilla attack. Unless the
     *  staff is on cooldown, it sends the attack packet, starts a 10-tick
     *  cooldown and swings the main hand. */
    @SubscribeEvent
    public static void attack(InputEvent.InteractionKeyMappingTriggered event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (event.isAttack() && player != null && !player.m_5833_()
                && player.m_21205_().m_41720_() instanceof MagicStaffItem staff) {
            // The attack is cancelled even while the staff cools down, so a cooling staff never
            // falls back to a normal hit.
            event.setCanceled(true);
            // The vanilla swing is suppressed. The manual swing below runs only when a packet is
            // actually sent.
            event.setSwingHand(false);
            if (!player.m_36335_().m_41519_(staff)) {
                ModNetworking.CHANNEL.sendToServer(new MagicStaffAttackPacket());
                // The client starts its own 10-tick cooldown right away, blocking repeat packets
                // until it ends.
                player.m_36335_().m_41524_(staff, 10);
                player.m_6674_(InteractionHand.MAIN_HAND);
            }
        }
    }
}
