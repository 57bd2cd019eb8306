// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

// Shared lookups of the stand-in's goals.
public final class Goals {
    private Goals() {
    }

    public static <T extends LivingEntity> T nearest(Mob mob, Class<T> type, double range, Predicate<? super T> filter) {
        AABB box = mob.m_20191_().m_82377_(range, range / 2.0D + 2.0D, range);
        T best = null;
        double bestDist = range * range;
        for (T e : mob.m_9236_().m_45976_(type, box)) {
            if (e == mob || !e.m_6084_() || !filter.test(e)) continue;
            if (e instanceof Player p && (p.m_5833_() || p.m_7500_())) continue;
            double d = mob.m_20280_(e);
            if (d <= bestDist) {
                bestDist = d;
                best = e;
            }
        }
        return best;
    }
}
