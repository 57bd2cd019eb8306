/*
 * Medium fish passing the fixed value 3 to MoCEntityMediumFish; its constructor accepts any
 * medium-fish type.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityBass extends MoCEntityMediumFish {
	public MoCEntityBass(EntityType<? extends MoCEntityMediumFish> type, Level level) {
		super(type, level, 3);
	}
}
