/*
 * Small fish whose constructor passes the fixed value 1 to MoCEntitySmallFish, adding nothing
 * else.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityAnchovy extends MoCEntitySmallFish {
	public MoCEntityAnchovy(EntityType<? extends MoCEntityAnchovy> type, Level level) {
		super(type, level, 1);
	}
}
