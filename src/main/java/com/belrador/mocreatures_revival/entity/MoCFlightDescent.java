/*
 * Caps how fast a flying mob falls. Only a self-driven downward move of a flyer is affected: both
 * the requested movement and the mob's stored motion have their vertical part clamped to -0.12,
 * and f_19789_ is reset to zero.
 */
package com.belrador.mocreatures_revival.entity;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;

public final class MoCFlightDescent {
    public static final double MAX_DESCENT_SPEED = 0.12D;

    private MoCFlightDescent() {}

    public static Vec3 limit(Mob mob, MoverType type, Vec3 movement, boolean flyer) {
        // Any other case returns movement unchanged, including upward or level moves, a false
        // flyer flag, any failing mob check and non-SELF movers.
        if (!flyer || !mob.m_6084_() || mob.m_20096_() || mob.m_20069_()
                || mob.m_20077_() || mob.m_20159_() || type != MoverType.SELF || movement.f_82480_ >= 0.0D) {
            return movement;
        }
        mob.f_19789_ = 0.0F;
        Vec3 motion = mob.m_20184_();
        // Example: a stored vertical motion of -0.3 becomes -0.12, while -0.05 is left as is.
        if (motion.f_82480_ < -MAX_DESCENT_SPEED) {
            mob.m_20334_(motion.f_82479_, -MAX_DESCENT_SPEED, motion.f_82481_);
        }
        return movement.f_82480_ < -MAX_DESCENT_SPEED
                ? new Vec3(movement.f_82479_, -MAX_DESCENT_SPEED, movement.f_82481_)
                : movement;
    }
}
