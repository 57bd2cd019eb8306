/*
 * Makes a tamed elephant kneel before a player can get off. When a player dismounts one while both
 * pass m_6084_, the player passes m_6144_ and sitCounter is below 50, the dismount is cancelled
 * and kneeling starts instead. Mounting and every other dismount pass through unchanged.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityElephant;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCElephantDismountEvents {
    private MoCElephantDismountEvents() {}

    @SubscribeEvent
    public static void waitForKneeling(EntityMountEvent event) {
        if (!event.isDismounting()) return;
        if (event.getEntityBeingMounted() instanceof MoCEntityElephant elephant
                && event.getEntityMounting() instanceof Player player
                && elephant.m_6084_() && player.m_6084_()
                && player.m_6144_() && elephant.isMoCTamed()
                && elephant.sitCounter < 50) {
            elephant.beginDismountKneeling();
            event.setCanceled(true);
        }
    }
}
