/*
 * Black variant of the bear base class, supplying a 0.9 size, the "bearblack" texture name, 25
 * health and 2 attack to the base class's getters.
 */
package com.belrador.mocreatures_revival.entity.passive;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MoCEntityBlackBear extends MoCEntityBear {

    public MoCEntityBlackBear(EntityType<? extends MoCEntityBear> type, Level level) {
        super(type, level);
    }

    @Override
    public float getBearSize() {
        return 0.9F;
    }

    @Override
    public String getTextureName() {
        return "bearblack";
    }

    @Override
    protected double getVariantHealth() {
        return 25.0D;
    }

    @Override
    protected double getVariantAttack() {
        return 2.0D;
    }
}
