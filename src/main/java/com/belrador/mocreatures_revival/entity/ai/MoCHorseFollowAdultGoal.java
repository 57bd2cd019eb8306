/*
 * Makes a non-adult MoCAbstractHorse follow the nearest live adult MoCAbstractHorse of any kind in
 * its box grown by 8, 4 and 8, excluding itself. While the m_20280_ measure stays from 9.0 to
 * 256.0, it repaths toward that horse every 10 ticks. Stopping clears the chosen horse and halts
 * navigation.
 */
package com.belrador.mocreatures_revival.entity.ai;

import com.belrador.mocreatures_revival.entity.MoCAbstractHorse;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public final class MoCHorseFollowAdultGoal extends Goal {
    private final MoCAbstractHorse child;
    private MoCAbstractHorse parent;
    private int updateTicks;

    public MoCHorseFollowAdultGoal(MoCAbstractHorse child) {
        this.child = child;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (child.isAdultHorse() || child.m_20160_()) return false;
        this.parent = null;
        double nearest = Double.MAX_VALUE;
        for (MoCAbstractHorse adult : child.m_9236_().m_6443_(MoCAbstractHorse.class,
                child.m_20191_().m_82377_(8.0D, 4.0D, 8.0D),
                mob -> mob != child && mob.isAdultHorse() && mob.m_6084_())) {
            double distance = child.m_20280_(adult);
            // With a strict <, a tie keeps the first adult found.
            if (distance < nearest) {
                nearest = distance;
                parent = adult;
            }
        }
        // An adult nearer than 9.0 means the foal is already close, so the goal does not start.
        return parent != null && nearest >= 9.0D;
    }

    @Override
    public boolean m_8045_() {
        if (parent == null || !parent.m_6084_() || child.isAdultHorse() || child.m_20160_()) {
            return false;
        }
        double distance = child.m_20280_(parent);
        return distance >= 9.0D && distance <= 256.0D;
    }

    @Override
    public void m_8056_() { this.updateTicks = 0; }

    @Override
    public void m_8037_() {
        // updateTicks is 0 after start, so the first tick paths at once and later ticks repath
        // every 10.
        if (--updateTicks > 0) return;
        updateTicks = 10;
        child.m_21573_().m_5624_(parent, 1.0D);
    }

    @Override
    public void m_8041_() {
        this.parent = null;
        child.m_21573_().m_26573_();
    }
}
