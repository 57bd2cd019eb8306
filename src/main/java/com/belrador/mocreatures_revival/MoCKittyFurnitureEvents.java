/*
 * Keeps mobs from targeting a kitty bed or litter box entity. A lowest-priority listener clears
 * such a target when it is chosen. A per-tick server check removes one already held as the current
 * target or as the attack memory in the brain.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.item.MoCEntityKittyBed;
import com.belrador.mocreatures_revival.entity.item.MoCEntityLitterBox;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCKittyFurnitureEvents {
    /**
     * A null entity is neither type, so it never counts as furniture.
     */
    private static boolean isFurniture(Entity entity) {
        return entity instanceof MoCEntityKittyBed || entity instanceof MoCEntityLitterBox;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void preventFurnitureTarget(LivingChangeTargetEvent event) {
        if (isFurniture(event.getNewTarget())) event.setNewTarget(null);
    }

    @SubscribeEvent
    public static void clearStaleFurnitureTarget(LivingEvent.LivingTickEvent event) {
        // Runs only on the server side and only for Mob instances, which have the target and brain
        // read below.
        if (event.getEntity().m_9236_().f_46443_ || !(event.getEntity() instanceof Mob mob)) return;
        if (isFurniture(mob.m_5448_())) { mob.m_6710_(null); mob.m_21573_().m_26573_(); }
        var brain = mob.m_6274_();
        if (brain.m_21874_(MemoryModuleType.f_26372_)
                && isFurniture(brain.m_21952_(MemoryModuleType.f_26372_).orElse(null))) {
            brain.m_21936_(MemoryModuleType.f_26372_);
            mob.m_21573_().m_26573_();
        }
    }
}
