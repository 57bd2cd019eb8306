/*
 * Applies one of four sting results to a target, chosen by type. Unknown type values do nothing,
 * and nothing happens when the target's level has f_46443_ set or the target fails m_6084_.
 */
package com.belrador.mocreatures_revival.entity;

import com.belrador.mocreatures_revival.ModMobEffects;
import com.belrador.mocreatures_revival.ScorpionCombatEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class ManticoreSting {
    private ManticoreSting() {}

    public static void apply(int type, LivingEntity target, LivingEntity source) {
        if (target.m_9236_().f_46443_ || !target.m_6084_()) return;
        switch (type) {
            case 1 -> {
                // Type 1 calls m_20254_(15) only on players, and only when the source's level type
                // returns false from f_63857_.
                if (target instanceof Player && !source.m_9236_().m_6042_().f_63857_()) {
                    target.m_20254_(15);
                }
            }
            case 2 -> target.m_147207_(new MobEffectInstance(MobEffects.f_19610_, 70), source);
            case 3 -> {
                // Type 3 affects only targets passing m_142079_: it adds MANTICORE_FREEZE for 70
                // ticks, raises m_146891_ by 2, and deals 1.0 damage of the INSTANT_FROST type
                // looked up in the registry.
                if (target.m_142079_()) {
                    target.m_147207_(new MobEffectInstance(ModMobEffects.MANTICORE_FREEZE.get(), 70), source);
                    target.m_146917_(target.m_146891_() + 2);
                    target.m_6469_(new DamageSource(target.m_9236_().m_9598_()
                            .m_175515_(Registries.f_268580_)
                            .m_246971_(ScorpionCombatEffect.INSTANT_FROST)), 1.0f);
                }
            }
            // Types 2 and 4 each add a vanilla effect for 70 ticks, credited to source.
            case 4 -> target.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 70), source);
            default -> {}
        }
    }
}
