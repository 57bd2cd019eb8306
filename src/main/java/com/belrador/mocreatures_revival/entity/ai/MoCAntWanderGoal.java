/*
 * A RandomStrollGoal for ants, built with speed 1.2 and interval 80, that changes its start check
 * and ends the stroll as soon as navigation reports m_26571_.
 */
package com.belrador.mocreatures_revival.entity.ai;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityAnt;

import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.phys.Vec3;

public class MoCAntWanderGoal extends RandomStrollGoal {
    public MoCAntWanderGoal(MoCEntityAnt ant) {
        super(ant, 1.2D, 80);
    }

    @Override
    public boolean m_8036_() {
        // Unless f_25731_ is set, starting is refused when m_21216_ is 100 or more, or when the
        // random roll bounded by m_186073_(f_25730_) is not 0.
        if (!f_25731_ && (f_25725_.m_21216_() >= 100 || f_25725_.m_217043_().m_188503_(m_186073_(f_25730_)) != 0)) {
            return false;
        }
        Vec3 target = m_7037_();
        if (target == null) return false;
        f_25726_ = target.f_82479_;
        f_25727_ = target.f_82480_;
        f_25728_ = target.f_82481_;
        // Clearing f_25731_ means the bypass covers only one start.
        f_25731_ = false;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !f_25725_.m_21573_().m_26571_();
    }
}
