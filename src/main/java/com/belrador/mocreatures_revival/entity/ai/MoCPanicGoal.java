/*
 * A PanicGoal whose start and continue checks also consult a fearless supplier given by the
 * caller.
 */
package com.belrador.mocreatures_revival.entity.ai;

import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.PanicGoal;

/** Panic goal that is suppressed while the supplied fearless check holds. */
public final class MoCPanicGoal extends PanicGoal {
    private final BooleanSupplier fearless;
    public MoCPanicGoal(PathfinderMob mob, double speed, BooleanSupplier fearless) {
        super(mob, speed);
        this.fearless = fearless;
    }
    /**
     * fearless is tested first, so when it holds super.m_8036_ is never called.
     */
    @Override public boolean m_8036_() { return !fearless.getAsBoolean() && super.m_8036_(); }
    /**
     * Because this is re-checked, a panic already running ends as soon as the mob becomes
     * fearless.
     */
    @Override public boolean m_8045_() { return !fearless.getAsBoolean() && super.m_8045_(); }
}
