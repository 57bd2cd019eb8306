/*
 * Grizzly bear variant: it supplies the base bear class with size 1.2, the texture name
 * "bearbrowm", 40 health and 4 attack through overrides.
 */
package com.belrador.mocreatures_revival.entity.passive;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityGrizzlyBear extends MoCEntityBear {
    public MoCEntityGrizzlyBear(EntityType<? extends MoCEntityBear> type, Level level) {
        super(type, level);
    }

    @Override
    public float getBearSize() {
        return 1.2F;
    }

    @Override
    public String getTextureName() {
        return "bearbrowm";
    }

    @Override
    protected double getVariantHealth() {
        return 40.0D;
    }

    @Override
    protected double getVariantAttack() {
        return 4.0D;
    }
}
