package com.belrador.mocreatures_revival.entity.ambient;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityFirefly extends MoCEntityInsect {
    public MoCEntityFirefly(EntityType<? extends MoCEntityFirefly> entityType, Level level) {
        super(entityType, level);
    }

    /** How often the firefly lands. */
    protected int getLandingFrequency() {
        // Highest of the three insects here, against 250 for dragonflies and 200 for flies.
        return 500;
    }

    /** Uses the legacy cricket flight sound when available. */
    protected SoundEvent getLoopingSound() {
        // Shares the cricket flight key; the fallback sound plays when that legacy sound is
        // absent.
        return legacySound("cricketfly", SoundEvents.f_11691_);
    }
}
