/*
 * Panda variant of MoCEntityBear whose overrides each return a fixed value: a 0.90 size scale, the
 * bearpanda texture, 30 health, 2 attack, a maximum age of 80, and true for canBeTamedByAge.
 */
package com.belrador.mocreatures_revival.entity.passive;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityPandaBear extends MoCEntityBear {

    public MoCEntityPandaBear(EntityType<? extends MoCEntityBear> type, Level level) {
        super(type, level);
    }

    @Override
    public float getBearSize() {
        return 0.90F;
    }

    @Override
    public String getTextureName() {
        return "bearpanda";
    }

    @Override
    protected double getVariantHealth() {
        return 30.0D;
    }

    @Override
    protected double getVariantAttack() {
        return 2.0D;
    }

    @Override
    public int getMoCMaxAge() {
        return 80;
    }

    @Override
    protected boolean canBeTamedByAge() {
        return true;
    }
}
