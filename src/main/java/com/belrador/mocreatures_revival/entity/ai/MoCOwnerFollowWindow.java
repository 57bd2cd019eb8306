/*
 * Schedules random bursts of activity: after a random wait, isActive returns true until the
 * window's end tick, then it schedules the next window. An ineligible call cancels any schedule.
 */
package com.belrador.mocreatures_revival.entity.ai;

import net.minecraft.util.RandomSource;

public final class MoCOwnerFollowWindow {
    /**
     * -1 in both fields means no window is scheduled.
     */
    private int start = -1;
    private int end = -1;

    public boolean isActive(int tick, RandomSource random, boolean eligible) {
        if (!eligible) {
            start = end = -1;
            return false;
        }
        if (start < 0 || tick >= end) {
            // Geometrically distributed wait before the next active window
            int wait = 1 + (int) (Math.log1p(-random.m_188500_()) / Math.log(1.0 - 1.0 / 60.0));
            start = tick + wait;
            // The window lasts 21 ticks plus the m_188503_(30) roll, counted from start.
            end = start + 21 + random.m_188503_(30);
        }
        // Between scheduling and start this returns false, which gives the pauses between bursts.
        return tick >= start;
    }
}
