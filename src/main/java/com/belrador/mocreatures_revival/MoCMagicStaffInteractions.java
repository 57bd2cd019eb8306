/*
 * Routes both whole-entity and entity-part interactions into one cast step, which acts only for
 * staffs whose isDiamond is true.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.item.MagicStaffItem;

import net.minecraft.world.InteractionResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCMagicStaffInteractions {
    @SubscribeEvent
    public static void entity(PlayerInteractEvent.EntityInteract event) {
        cast(event);
    }

    @SubscribeEvent
    public static void entityPart(PlayerInteractEvent.EntityInteractSpecific event) {
        cast(event);
    }

    private static void cast(PlayerInteractEvent event) {
        if (!(event.getItemStack().m_41720_() instanceof MagicStaffItem staff) || !staff.isDiamond()) {
            return;
        }
        // Both sides cancel, so the target's own interaction does not also run; the result comes
        // from the level's f_46443_ flag.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
        // Only the side where f_46443_ is false performs the cast.
        if (!event.getLevel().f_46443_) {
            staff.cast(event.getEntity(), event.getHand(), true);
        }
    }
}
