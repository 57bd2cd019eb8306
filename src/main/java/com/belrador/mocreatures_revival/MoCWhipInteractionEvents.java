/*
 * Lets a whip in the interacting stack act on the right-clicked entity through
 * MoCItemWhip.applyWhipEffect. The interaction ends when that call reports it handled the click.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.item.MoCItemWhip;

import net.minecraft.world.InteractionResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Applies the whip effect when a mob is right-clicked with a whip.
 */
@Mod.EventBusSubscriber(modid = MoCreaturesRevival.MODID)
public final class MoCWhipInteractionEvents {
    private MoCWhipInteractionEvents() {
    }

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getItemStack().m_41720_() instanceof MoCItemWhip)) {
            return;
        }
        // The third argument is passed as false. A true return cancels the event so the target's
        // own interaction does not run, and the result comes from m_19078_ applied to the level's
        // f_46443_ flag.
        if (MoCItemWhip.applyWhipEffect(event.getTarget(), event.getEntity(), false)) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
        }
    }
}
