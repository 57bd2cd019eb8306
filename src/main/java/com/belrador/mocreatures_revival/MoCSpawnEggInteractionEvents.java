/*
 * Stops this mod's spawn eggs from acting on entities. Any item whose registry id is in the
 * mo_creatures_revival namespace with a path ending in "_spawn_egg" cancels both
 * entity-interaction event types. Both types are handled so neither route reaches the egg's use on
 * an entity.
 */
package com.belrador.mocreatures_revival;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCSpawnEggInteractionEvents {
    private MoCSpawnEggInteractionEvents() {
    }

    @SubscribeEvent
    public static void blockSpawnEggEntityBabies(PlayerInteractEvent.EntityInteract event) {
        cancelMoCSpawnEggEntityUse(event);
    }

    @SubscribeEvent
    public static void blockSpawnEggSpecificEntityBabies(PlayerInteractEvent.EntityInteractSpecific event) {
        cancelMoCSpawnEggEntityUse(event);
    }

    private static void cancelMoCSpawnEggEntityUse(PlayerInteractEvent event) {
        ItemStack stack = event.getItemStack();
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // A stack with no registry key returns early. For example, an id with path
        // "horse_spawn_egg" in this namespace is blocked, while an egg from another namespace, or
        // an item of this mod without the suffix, passes through.
        if (itemId == null || !"mo_creatures_revival".equals(itemId.m_135827_()) || !itemId.m_135815_().endsWith("_spawn_egg")) {
            return;
        }

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().m_5776_()));
    }
}
