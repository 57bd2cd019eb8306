package com.belrador.mocreatures_revival.effect;

import com.belrador.mocreatures_revival.ModMobEffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class ScorpionFreezeMobEffect extends MobEffect {
    public ScorpionFreezeMobEffect() {
        super(MobEffectCategory.HARMFUL, 0x89CFF0);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (!entity.m_9236_().f_46443_) {
            // Adds 4 on each call; after the 2 removed per tick outside powder snow the value
            // still climbs by 2 while the effect lasts. Entities for which m_142079_ is false
            // are held at 0.
            entity.m_146917_(entity.m_142079_() ? entity.m_146891_() + 4 : 0);
        }
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        super.m_6386_(entity, attributes, amplifier);
        // The value is reset to 0 only when neither freeze effect remains. Removing one freeze
        // while the other is still applied keeps the value, and so does f_146808_ being set.
        if (!entity.f_146808_
                && !entity.m_21023_(ModMobEffects.SCORPION_FREEZE.get())
                && !entity.m_21023_(ModMobEffects.MANTICORE_FREEZE.get())) {
            entity.m_146917_(0);
        }
    }
}
