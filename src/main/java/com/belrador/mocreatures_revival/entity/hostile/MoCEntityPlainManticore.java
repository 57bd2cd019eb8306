/*
 * Builds a manticore of the PLAIN variant by passing ManticoreVariant.PLAIN to
 * MoCEntityManticore's constructor.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityPlainManticore extends MoCEntityManticore {
    public MoCEntityPlainManticore(EntityType<? extends MoCEntityManticore> type, Level level) {
        super(type, level, ManticoreVariant.PLAIN);
    }
}
