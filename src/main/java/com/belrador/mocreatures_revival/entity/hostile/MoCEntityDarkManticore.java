/*
 * Forwards the type and level to MoCEntityManticore together with ManticoreVariant.DARK; nothing
 * else is overridden.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityDarkManticore extends MoCEntityManticore {
    public MoCEntityDarkManticore(EntityType<? extends MoCEntityManticore> type, Level level) {
        super(type, level, ManticoreVariant.DARK);
    }
}
