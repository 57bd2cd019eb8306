/*
 * Lists the five scorpion combat effects and applies them to a target, plus a name-suffix lookup
 * and a key for a custom damage type. apply first checks the target's level and state. UNDEAD and
 * CAVE then add a mob effect credited to the source, NETHER passes ticks / 20, and FROST runs
 * three steps. DIRT does nothing.
 */
package com.belrador.mocreatures_revival;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public enum ScorpionCombatEffect {
    DIRT,
    UNDEAD,
    NETHER,
    FROST,
    CAVE;

    /**
     * This key is looked up in the target level's damage type registry whenever FROST hits.
     */
    public static final ResourceKey<DamageType> INSTANT_FROST = ResourceKey.m_135785_(
            Registries.f_268580_,
            new ResourceLocation("mo_creatures_revival", "scorpion_frost")
    );

    /**
     * Suffixes are checked in a fixed order, and any other name gives DIRT. For example,
     * "sting_frost" gives FROST, while a null name throws.
     */
    public static ScorpionCombatEffect forItem(String name) {
        if (name.endsWith("undead")) return UNDEAD;
        if (name.endsWith("nether")) return NETHER;
        if (name.endsWith("frost")) return FROST;
        if (name.endsWith("cave")) return CAVE;
        return DIRT;
    }

    public void apply(LivingEntity target, LivingEntity source, int ticks) {
        if (target.m_9236_().f_46443_ || !target.m_6084_()) {
            return;
        }

        switch (this) {
            case UNDEAD -> target.m_147207_(new MobEffectInstance(MobEffects.f_19614_, ticks, 0), source);
            // This is integer division, so 160 gives 8 and any ticks below 20 give 0.
            case NETHER -> target.m_20254_(ticks / 20);
            case CAVE -> target.m_147207_(new MobEffectInstance(MobEffects.f_19610_, ticks, 0), source);
            case FROST -> {
                // Only when this check passes does FROST add SCORPION_FREEZE, add 2 to a value
                // read from the target, and deal 1.0 INSTANT_FROST damage.
                if (target.m_142079_()) {
                    target.m_147207_(new MobEffectInstance(ModMobEffects.SCORPION_FREEZE.get(), ticks, 0), source);
                    target.m_146917_(target.m_146891_() + 2);
                    DamageSource damage = new DamageSource(
                            target.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(INSTANT_FROST)
                    );
                    target.m_6469_(damage, 1.0f);
                }
            }
            // DIRT reaches this branch, which does nothing.
            default -> {
            }
        }
    }
}
