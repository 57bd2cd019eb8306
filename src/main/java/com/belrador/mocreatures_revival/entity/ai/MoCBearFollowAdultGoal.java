/*
 * Makes a non-adult bear follow the nearest live adult bear of its own entity type, found in its
 * box grown by 8, 4 and 8. It paths toward that bear every 10 ticks while the m_20280_ measure
 * stays between 9.0 and 256.0.
 */
package com.belrador.mocreatures_revival.entity.ai;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityBear;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public final class MoCBearFollowAdultGoal extends Goal {
    private final MoCEntityBear child;
    private MoCEntityBear parent;
    private int delay;
    public MoCBearFollowAdultGoal(MoCEntityBear child) { this.child = child; m_7021_(EnumSet.of(Goal.Flag.MOVE)); }
    public boolean m_8036_() {
        // A bear state of 2 blocks following here and also ends it in m_8045_.
        if (child.isMoCAdult() || child.m_20160_() || child.m_20159_() || child.getBearState() == 2) return false;
        parent = null;
        double nearest = Double.MAX_VALUE;
        for (MoCEntityBear adult : child.m_9236_().m_6443_(MoCEntityBear.class, child.m_20191_().m_82377_(8.0, 4.0, 8.0),
                e -> e.m_6095_() == child.m_6095_() && e.isMoCAdult() && e.m_6084_())) {
            double distance = child.m_20280_(adult);
            // Because of <=, a tie goes to the adult found later in the list.
            if (distance <= nearest) { parent = adult; nearest = distance; }
        }
        // An adult nearer than 9.0 is already close enough, so the goal does not start.
        return parent != null && nearest >= 9.0;
    }
    public boolean m_8045_() { return parent != null && parent.m_6084_() && !child.isMoCAdult()
            && child.getBearState() != 2 && child.m_20280_(parent) >= 9.0 && child.m_20280_(parent) <= 256.0; }
    public void m_8056_() { delay = 0; }
    /**
     * delay is reset to 0 on start, so the first tick paths at once and later ticks repath every
     * 10.
     */
    public void m_8037_() { if (--delay <= 0) { delay = 10; child.m_21573_().m_5624_(parent, 1.0D); } }
    public void m_8041_() { parent = null; child.m_21573_().m_26573_(); }
}
