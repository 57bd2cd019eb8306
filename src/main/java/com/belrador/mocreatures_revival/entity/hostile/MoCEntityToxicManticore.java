/*
 * A manticore subclass that fixes its variant to ManticoreVariant.TOXIC through the parent
 * constructor and adds no behaviour of its own.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityToxicManticore extends MoCEntityManticore {

    public MoCEntityToxicManticore(EntityType<? extends MoCEntityManticore> type, Level level) {
        super(type, level, ManticoreVariant.TOXIC);
    }
}
