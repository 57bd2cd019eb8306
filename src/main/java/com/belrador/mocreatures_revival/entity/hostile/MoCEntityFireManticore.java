/*
 * Forwards the type and level to MoCEntityManticore together with ManticoreVariant.FIRE; nothing
 * else is overridden.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityFireManticore extends MoCEntityManticore {
    public MoCEntityFireManticore(EntityType<? extends MoCEntityManticore> type, Level level) {
        super(type, level, ManticoreVariant.FIRE);
    }
}
