/*
 * Holds a mob in place while the sitting supplier returns true and both m_20160_ and m_20159_ are
 * false. It claims MOVE and JUMP, so goals needing those flags cannot run alongside it.
 */
package com.belrador.mocreatures_revival.entity.ai;

import java.util.EnumSet;
import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public final class MoCHoldPositionGoal extends Goal {
    private final PathfinderMob mob;
    private final BooleanSupplier sitting;
    public MoCHoldPositionGoal(PathfinderMob mob, BooleanSupplier sitting) {
        this.mob = mob; this.sitting = sitting;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }
    public boolean m_8036_() { return sitting.getAsBoolean() && !mob.m_20160_() && !mob.m_20159_(); }
    /**
     * The target is cleared only on start; after that, each tick stops any path that was set
     * elsewhere.
     */
    public void m_8056_() { mob.m_21573_().m_26573_(); mob.m_6710_(null); }
    public void m_8037_() { mob.m_21573_().m_26573_(); }
}
