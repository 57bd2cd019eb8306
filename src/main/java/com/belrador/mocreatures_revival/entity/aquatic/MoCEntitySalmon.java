/*
 * A medium-fish subclass with no behavior of its own: it only passes the constant 1 as the third
 * MoCEntityMediumFish constructor argument.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntitySalmon extends MoCEntityMediumFish {

    public MoCEntitySalmon(EntityType<? extends MoCEntityMediumFish> type, Level level) {
        super(type, level, 1);
    }
}
