/*
 * When one of this mod's undead entities dies where the level flag f_46443_ is false, spawns
 * maggots and fly larvae at its position. The host check excludes four classes outright, then
 * requires this mod's registry namespace and a matching class name. Each parasite kind gets its
 * own random count.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityUndeadCrab;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityZombieCrab;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityWyvern;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public final class MoCUndeadParasiteDrops {
    private MoCUndeadParasiteDrops() {
    }

    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_ || !isUndeadParasiteHost(entity)) {
            return;
        }

        // m_188503_(4) is called separately for each kind, so the maggot and larva counts are
        // independent.
        spawnParasites(entity, true, entity.m_217043_().m_188503_(4));
        spawnParasites(entity, false, entity.m_217043_().m_188503_(4));
    }

    /**
     * For example, a class in this namespace whose simple name contains "Undead" or "Zombie"
     * qualifies. Renaming the class changes the result.
     */
    private static boolean isUndeadParasiteHost(LivingEntity entity) {
        // Horses, wyverns, zombie crabs and undead crabs are excluded even if their class names
        // would match.
        if (entity instanceof MoCEntityHorse || entity instanceof MoCEntityWyvern || entity instanceof MoCEntityZombieCrab
                || entity instanceof MoCEntityUndeadCrab) {
            return false;
        }

        // The registry namespace check keeps entities from other namespaces out, however their
        // classes are named.
        String namespace = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()).m_135827_();
        if (!"mo_creatures_revival".equals(namespace)) {
            return false;
        }

        // Undead hosts of this mod are recognised by their class name.
        String className = entity.getClass().getSimpleName().toLowerCase(Locale.ROOT);
        return className.contains("undead") || className.contains("zombie");
    }

    private static void spawnParasites(LivingEntity host, boolean maggots, int count) {
        for (int i = 0; i < count; i++) {
            Entity parasite = maggots
                ? ModEntities.MAGGOT.get().m_20615_(host.m_9236_())
                : ModEntities.FLY_LARVA.get().m_20615_(host.m_9236_());
            // If the type factory returns null, that parasite is skipped and the loop moves on.
            if (parasite == null) {
                continue;
            }

            // Each parasite gets its own random x and z offset around the host and its own random
            // yaw. Its y is the host's y.
            parasite.m_7678_(
                host.m_20185_() + (host.m_217043_().m_188500_() - 0.5D),
                host.m_20186_(),
                host.m_20189_() + (host.m_217043_().m_188500_() - 0.5D),
                host.m_217043_().m_188501_() * 360.0F,
                0.0F
            );
            host.m_9236_().m_7967_(parasite);
        }
    }
}
