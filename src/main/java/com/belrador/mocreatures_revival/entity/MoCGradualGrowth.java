/*
 * Tracks slow random growth from a baby age to adulthood for classes that store an age and an
 * adult flag, with body size derived from age.
 */
package com.belrador.mocreatures_revival.entity;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public interface MoCGradualGrowth {
    int getMoCAge();

    void setMoCAge(int age);

    boolean isMoCAdult();

    void setMoCAdult(boolean adult);

    default void setMoCBabyAge() {
        setMoCAge(getMoCMinAge());
        setMoCAdult(false);
    }

    default int getMoCMinAge() {
        return 35;
    }

    default int getMoCMaxAge() {
        return 100;
    }

    default int getMoCGrowthChance() {
        return 300;
    }

    /**
     * From the baby age 35 it takes 65 successful draws to reach 100. A call advances only when
     * m_188503_(300) returns 0, and an adult never grows further.
     */
    default void tickMoCGrowth(RandomSource random) {
        if (isMoCAdult() || random.m_188503_(getMoCGrowthChance()) != 0) {
            return;
        }

        setMoCAge(getMoCAge() + 1);
        if (getMoCAge() >= getMoCMaxAge()) {
            setMoCAdult(true);
        }
    }

    /**
     * Age 50 gives 0.5, passed to m_14036_ with 0.35 and 1.0; an adult gets 1.0 whatever its age.
     */
    default float getMoCSizeFactor() {
        return isMoCAdult() ? 1.0F : Mth.m_14036_(getMoCAge() / 100.0F, getMoCMinAge() / 100.0F, 1.0F);
    }
}
