/*
 * Polar variant of MoCEntityBear whose overrides each return a fixed value: a 1.35 size scale, the
 * bearpolar texture, 50 health, 5 attack and a maximum age of 140.
 */
package com.belrador.mocreatures_revival.entity.passive;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityPolarBear extends MoCEntityBear {

    public MoCEntityPolarBear(EntityType<? extends MoCEntityBear> type, Level level) {
        super(type, level);
    }

    @Override
    public float getBearSize() {
        return 1.35F;
    }

    @Override
    public String getTextureName() {
        return "bearpolar";
    }

    @Override
    protected double getVariantHealth() {
        return 50.0D;
    }

    @Override
    protected double getVariantAttack() {
        return 5.0D;
    }

    @Override
    public int getMoCMaxAge() {
        return 140;
    }
}
