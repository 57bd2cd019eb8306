/*
 * Small fish whose constructor passes the fixed value 2 to MoCEntitySmallFish and adds nothing
 * else.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityAngelFish extends MoCEntitySmallFish {
	public MoCEntityAngelFish(EntityType<? extends MoCEntityAngelFish> type, Level level) {
		super(type, level, 2);
	}
}
