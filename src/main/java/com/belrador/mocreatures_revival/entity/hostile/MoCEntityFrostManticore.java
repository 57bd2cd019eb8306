/*
 * Forwards the type and level to MoCEntityManticore together with ManticoreVariant.FROST; nothing
 * else is overridden.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityFrostManticore extends MoCEntityManticore {
    public MoCEntityFrostManticore(EntityType<? extends MoCEntityManticore> type, Level level) {
        super(type, level, ManticoreVariant.FROST);
    }
}
