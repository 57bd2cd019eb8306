/*
 * Adds no overrides to MoCEntityScorpion, so its behavior, texture and sting item all come from
 * the parent.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityDirtScorpion extends MoCEntityScorpion {
    public MoCEntityDirtScorpion(EntityType<? extends MoCEntityDirtScorpion> type, Level level) {
        super(type, level);
    }
}
