/*
 * Small fish whose constructor passes the fixed value 3 to MoCEntitySmallFish, adding nothing
 * else.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityAngler extends MoCEntitySmallFish {
	public MoCEntityAngler(EntityType<? extends MoCEntityAngler> type, Level level) {
		super(type, level, 3);
	}
}
