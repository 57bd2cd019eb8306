/*
 * Registers a static chunk load handler through the subscriber annotation for the
 * mo_creatures_revival mod id, and holds a decoration switch and the wyvern_lair resource location
 * as constants.
 */
package com.belrador.mocreatures_revival.world;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class WyvernLairGenerationEvents {
    private static final boolean ENABLE_CHUNK_DECORATION = false;
    private static final ResourceLocation WYVERN_LAIR =
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "wyvern_lair");

    private WyvernLairGenerationEvents() {
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
    }
}
