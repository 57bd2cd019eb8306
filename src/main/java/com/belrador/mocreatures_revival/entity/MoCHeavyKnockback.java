/*
 * Pushes target horizontally away from source with the given strength. The target's prior motion
 * is halved and a lift is added that never exceeds strength. Nothing happens when f_46443_ of the
 * source's level is true.
 */
package com.belrador.mocreatures_revival.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class MoCHeavyKnockback {
    private MoCHeavyKnockback() {}

    public static void apply(Entity source, Entity target, float strength) {
        if (source.m_9236_().f_46443_) return;
        double dx = source.m_20185_() - target.m_20185_();
        double dz = source.m_20189_() - target.m_20189_();
        // Random offsets are redrawn until the squared distance reaches 1e-4, so the division
        // below never divides by zero.
        while (dx * dx + dz * dz < 1.0E-4D) {
            dx = (source.m_9236_().f_46441_.m_188500_() - source.m_9236_().f_46441_.m_188500_()) * 0.01D;
            dz = (source.m_9236_().f_46441_.m_188500_() - source.m_9236_().f_46441_.m_188500_()) * 0.01D;
        }
        double distance = Math.sqrt(dx * dx + dz * dz);
        Vec3 motion = target.m_20184_().m_82490_(0.5D);
        // Example: target 3 east of source, strength 0.4, at rest: dx = -3 and distance = 3, so x
        // motion becomes +0.4 and y becomes min(0.4, 0.4) = 0.4.
        target.m_20334_(motion.f_82479_ - dx / distance * strength,
                Math.min(motion.f_82480_ + strength, strength),
                motion.f_82481_ - dz / distance * strength);
        target.f_19864_ = true;
        target.f_19812_ = true;
    }
}
