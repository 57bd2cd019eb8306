/*
 * A small fish that passes the fixed value 7 to MoCEntitySmallFish and adds nothing else.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityManderin extends MoCEntitySmallFish {

    public MoCEntityManderin(EntityType<? extends MoCEntityManderin> type, Level level) {
        super(type, level, 7);
    }

}
