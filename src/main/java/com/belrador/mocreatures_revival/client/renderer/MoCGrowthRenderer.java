/*
 * Turns an adult render scale into the scale for one entity, multiplying by the growth size factor
 * when the entity grows gradually.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;

import net.minecraft.world.entity.LivingEntity;

/** Resolves per-entity render scales for gradually growing MoCreatures. */
public final class MoCGrowthRenderer {
    private MoCGrowthRenderer() {}

    /**
     * For example, adultScale 0.8 with a size factor of 0.5 gives 0.4. An entity that is not a
     * MoCGradualGrowth gets adultScale unchanged.
     */
    public static float scaleFor(LivingEntity entity, float babyScale, float adultScale) {
        if (entity instanceof MoCGradualGrowth growth) {
            return adultScale * growth.getMoCSizeFactor();
        }
        return adultScale;
    }
}
