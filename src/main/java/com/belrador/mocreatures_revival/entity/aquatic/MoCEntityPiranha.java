/*
 * A small fish fixed to variant 1 that hunts players who are in water and strikes back at whatever
 * hurts it. It keeps the parent's goals and adds a melee goal plus two target goals. Its
 * attributes extend the small fish set with three more values.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MoCEntityPiranha extends MoCEntitySmallFish {

    public MoCEntityPiranha(EntityType<? extends MoCEntityPiranha> type, Level level) {
        super(type, level, 1);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Speed is 1.0, and false means the goal does not keep chasing a target it cannot see.
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // The goal uses interval 10 and a sight check, and the filter keeps only players in water,
        // so players on land are never picked.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                player -> player instanceof Player p && p.m_20069_()));
    }

    public static AttributeSupplier.Builder m_27495_() {
        return MoCEntitySmallFish.m_27495_()
                .m_22268_(Attributes.f_22281_, 3.5D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22276_, 5.0D);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // After a successful hit from a living source other than itself, the attacker becomes the
        // target at once, alongside HurtByTargetGoal.
        if (hurt && source.m_7639_() instanceof LivingEntity attacker && attacker != this) {
            this.m_6710_(attacker);
        }
        return hurt;
    }
}
