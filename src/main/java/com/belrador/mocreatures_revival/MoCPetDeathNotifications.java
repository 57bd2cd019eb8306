/*
 * Sends a tamed mod pet's death message to its owner, when the owner is found in the same level as
 * a ServerPlayer. The handler exits on the f_46443_ side and when the f_46142_ game rule is off.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.MoCTameablePet;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public final class MoCPetDeathNotifications {
    public static void onLivingDeath(LivingDeathEvent event) {
        // TamableAnimal subclasses are skipped here.
        if (event.getEntity().m_9236_().f_46443_ || event.getEntity() instanceof TamableAnimal
            || !event.getEntity().m_9236_().m_46469_().m_46207_(GameRules.f_46142_)) {
            return;
        }
        // Only MoCTameablePet entities for which isMoCTamed is true continue.
        if (!(event.getEntity() instanceof MoCTameablePet pet) || !pet.isMoCTamed()) {
            return;
        }
        LivingEntity entity = event.getEntity();
        UUID ownerId = pet.getMoCOwnerId();
        // Unowned pets, and owners the level cannot find as a ServerPlayer, get no message.
        if (ownerId == null || !(entity.m_9236_().m_46003_(ownerId) instanceof ServerPlayer owner)) {
            return;
        }
        // The text comes from the dying entity's m_21231_() and m_19293_(), so the owner gets that
        // message as it is.
        owner.m_213846_(entity.m_21231_().m_19293_());
    }

    private MoCPetDeathNotifications() {
    }
}
