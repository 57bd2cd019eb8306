/*
 * Lets the owner of a tamed mount strip its riding gear by using a held item that matches
 * Items.f_42574_. The guard rejects other items, untamed pets, mounts for which m_20160_ is true,
 * and players other than a set owner. Horse, scorpion and generic saddled pets each have their own
 * branch, and the first match wins. The event is cancelled only when a branch matched, so anything
 * else falls through to normal interaction.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.MoCSaddledPet;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityPetScorpion;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityOstrich;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityWyvern;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCMountEquipmentEvents {
    @SubscribeEvent
    public static void shearRidingEquipment(PlayerInteractEvent.EntityInteract event) {
        if (!event.getItemStack().m_150930_(Items.f_42574_)
            || !(event.getTarget() instanceof LivingEntity mount)
            || !(mount instanceof MoCTameablePet pet)
            || !pet.isMoCTamed() || mount.m_20160_()
            || pet.getMoCOwnerId() != null && !pet.isMoCOwnedBy(event.getEntity())) {
            return;
        }

        boolean client = mount.m_9236_().f_46443_;
        if (mount instanceof MoCEntityHorse horse && (horse.m_6254_() || horse.getArmorTypeMoC() != 0)) {
            // Only the side where f_46443_ is false changes the entity, but both sides reach the
            // cancellation below so they agree on the result.
            if (!client) {
                horse.dropRidingEquipment();
            }
        } else if (mount instanceof MoCEntityPetScorpion scorpion && scorpion.getIsSaddled()) {
            if (!client) {
                scorpion.dropEquipmentOnRelease();
            }
        } else if (mount instanceof MoCSaddledPet rideable && hasEquipment(mount, rideable)) {
            if (!client) {
                if (rideable.getIsRideable()) {
                    // saddleDropFor runs before markCraftedSaddle clears the mark, so it still
                    // sees the old value.
                    mount.m_19983_(MoCCraftedSaddleEvents.saddleDropFor(mount));
                    rideable.setRideable(false);
                    MoCCraftedSaddleEvents.markCraftedSaddle(mount, false);
                }
                // Wyvern armor and the ostrich's head item are dropped even when no saddle was
                // present, matching the extra cases hasEquipment accepts.
                if (mount instanceof MoCEntityWyvern wyvern) {
                    wyvern.dropArmor();
                }
                if (mount instanceof MoCEntityOstrich ostrich) {
                    ostrich.dropHelmet();
                }
            }
        } else {
            // No gear to remove, so the event is left alone.
            return;
        }

        event.setCancellationResult(InteractionResult.m_19078_(client));
        event.setCanceled(true);
    }

    /**
     * True if the pet is rideable, a wyvern has a nonzero armor type, or an ostrich's HEAD slot
     * fails m_41619_.
     */
    private static boolean hasEquipment(LivingEntity mount, MoCSaddledPet rideable) {
        return rideable.getIsRideable()
            || mount instanceof MoCEntityWyvern wyvern && wyvern.getArmorType() != 0
            || mount instanceof MoCEntityOstrich
                && !mount.m_6844_(EquipmentSlot.HEAD).m_41619_();
    }

    private MoCMountEquipmentEvents() {
    }
}
