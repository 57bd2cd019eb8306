/*
 * Limits which mobs may target an iguana to players, komodos, and snakes whose canHuntIguana is
 * true. The allowed check runs when a target changes and again on every server tick. Targets set
 * without a change event, and targets held only in brain memory, are dropped too.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityIguana;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityKomodo;
import com.belrador.mocreatures_revival.entity.passive.MoCEntitySnake;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCIguanaPredationEvents {
    private MoCIguanaPredationEvents() {}

    /**
     * A null target is not an iguana, so it always passes. Any other non-iguana target also
     * passes, so the predator checks matter only for iguanas.
     */
    public static boolean allowed(LivingEntity predator, LivingEntity target) {
        return !(target instanceof MoCEntityIguana)
                || predator instanceof Player
                || predator instanceof MoCEntityKomodo
                || predator instanceof MoCEntitySnake snake && snake.canHuntIguana();
    }

    /**
     * Lowest priority runs after the other listeners, so this check has the last word on the new
     * target.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void restrictTarget(LivingChangeTargetEvent event) {
        if (!allowed(event.getEntity(), event.getNewTarget())) event.setNewTarget(null);
    }

    /** Drops a disallowed target and brain attack memory on the server each tick. */
    @SubscribeEvent
    public static void clearStaleTarget(LivingEvent.LivingTickEvent event) {
        if (event.getEntity().m_9236_().f_46443_ || !(event.getEntity() instanceof Mob mob)) return;
        if (!allowed(mob, mob.m_5448_())) {
            mob.m_6710_(null);
            mob.m_21573_().m_26573_();
        }
        var brain = mob.m_6274_();
        // The attack memory is checked apart from m_5448_ and erased when it holds an iguana this
        // mob may not hunt.
        if (brain.m_21874_(MemoryModuleType.f_26372_)
                && !allowed(mob, brain.m_21952_(MemoryModuleType.f_26372_).orElse(null))) {
            brain.m_21936_(MemoryModuleType.f_26372_);
            mob.m_21573_().m_26573_();
        }
    }
}
