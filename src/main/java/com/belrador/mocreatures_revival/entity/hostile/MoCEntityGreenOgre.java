/*
 * Declares an ogre subtype that adds only a constructor, so all its behaviour comes from
 * MoCEntityOgre.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityGreenOgre extends MoCEntityOgre {

    public MoCEntityGreenOgre(EntityType<? extends MoCEntityGreenOgre> type, Level level) {
        super(type, level);
    }
}
