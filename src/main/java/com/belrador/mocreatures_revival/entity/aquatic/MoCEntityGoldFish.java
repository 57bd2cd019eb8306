/*
 * Declares a small fish that passes the fixed value 5 to the MoCEntitySmallFish constructor and
 * adds no behaviour of its own.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityGoldFish extends MoCEntitySmallFish
{

    public MoCEntityGoldFish(EntityType<? extends MoCEntityGoldFish> type, Level level)
    {
        super(type, level, 5);
    }
}
