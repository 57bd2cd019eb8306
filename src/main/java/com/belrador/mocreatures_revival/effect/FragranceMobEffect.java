/*
 * A beneficial mob effect with a fixed colour and no behaviour of its own.
 */
package com.belrador.mocreatures_revival.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class FragranceMobEffect extends MobEffect {
    public FragranceMobEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xE44BCC);
    }
}
