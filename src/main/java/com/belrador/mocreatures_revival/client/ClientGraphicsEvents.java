/*
 * Watches the client's GraphicsStatus once per tick and calls m_109818_ on f_91060_ when the
 * status differs from the one seen on the previous tick. The last status lives in a static field
 * that is reset to null whenever f_91073_ or f_91060_ is null, so the first tick after that only
 * records a baseline and never triggers the call.
 */
package com.belrador.mocreatures_revival.client;

import net.minecraft.client.GraphicsStatus;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientGraphicsEvents {
    private static GraphicsStatus lastGraphicsStatus;

    private ClientGraphicsEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase passes, so the comparison runs once per client tick rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91060_ == null) {
            lastGraphicsStatus = null;
            return;
        }

        GraphicsStatus current = minecraft.f_91066_.m_232060_().m_231551_();
        if (lastGraphicsStatus == null) {
            lastGraphicsStatus = current;
            return;
        }

        // Reload chunk rendering when the graphics setting changes
        if (lastGraphicsStatus != current) {
            lastGraphicsStatus = current;
            minecraft.f_91060_.m_109818_();
        }
    }
}
