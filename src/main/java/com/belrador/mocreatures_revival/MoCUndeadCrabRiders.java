/*
 * Cancels, on the side where the level's f_46443_ flag is false, an entity mounting an
 * MoCEntityUndeadCrab that the crab's canAcceptZombieRider rejects.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityUndeadCrab;

import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Undead Crab rider handling: cancels mounting by riders the crab does not
 * accept.
 */
@Mod.EventBusSubscriber(modid = MoCreaturesRevival.MODID)
public final class MoCUndeadCrabRiders {
    private MoCUndeadCrabRiders() {
    }

    @SubscribeEvent
    public static void onMount(EntityMountEvent event) {
        // Dismount events pass through, as do events whose level has f_46443_ set.
        if (!event.isMounting() || event.getLevel().f_46443_) {
            return;
        }
        if (event.getEntityBeingMounted() instanceof MoCEntityUndeadCrab crab
                && !crab.canAcceptZombieRider(event.getEntityMounting())) {
            event.setCanceled(true);
        }
    }
}
