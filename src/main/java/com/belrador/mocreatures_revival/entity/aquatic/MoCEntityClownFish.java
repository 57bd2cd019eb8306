/*
 * Small fish whose constructor passes the fixed value 4 to MoCEntitySmallFish and adds nothing
 * else.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityClownFish extends MoCEntitySmallFish {
	public MoCEntityClownFish(EntityType<? extends MoCEntityClownFish> type, Level level) {
		super(type, level, 4);
	}
}
