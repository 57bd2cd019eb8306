package com.belrador.mocreatures_revival.client;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** The rider's dive key. MoCMountRideEvents reads it each input tick and
 *  sends a dive to the mount while it is held. */
@Mod.EventBusSubscriber(modid = "mo_creatures_revival", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class MoCRayRideEvents {
    // 90 is the key code of Z.
    private static final KeyMapping DIVE = new KeyMapping("key.mo_creatures_revival.dive", 90, "key.categories.movement");

    private MoCRayRideEvents() {}

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(DIVE);
    }

    public static boolean isDiveDown() {
        return DIVE.m_90857_();
    }
}
