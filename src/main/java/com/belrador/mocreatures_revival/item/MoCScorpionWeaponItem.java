package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ScorpionCombatEffect;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

/**
 * Gold-tier sword whose hits wear the stack and apply a ScorpionCombatEffect chosen by item name.
 */
public class MoCScorpionWeaponItem extends SwordItem {

    private final ScorpionCombatEffect effect;
    private final boolean sting;

    /**
     * @param effectKey item name used to look up the combat effect
     * @param stinger true for the sting variant, which has less durability and wears faster
     * @param properties standard item properties
     */
    public MoCScorpionWeaponItem(String effectKey, boolean stinger, Item.Properties properties) {
        // The sting variant gets 4 instead of 5 as the damage argument and 32 instead of 250
        // durability.
        super(Tiers.GOLD, stinger ? 4 : 5, -2.4F, properties.m_41503_(stinger ? 32 : 250));
        this.effect = ScorpionCombatEffect.forItem(effectKey);
        this.sting = stinger;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // At 10 per hit, a 32-durability sting breaks on its fourth hit (40 > 32). The normal
        // variant lasts 250 hits.
        stack.m_41622_(
                sting ? 10 : 1,
                attacker,
                attacker2 -> attacker2.m_21166_(EquipmentSlot.MAINHAND)
        );
        // The sting passes half the normal variant's effect value.
        effect.apply(target, attacker, sting ? 80 : 160);
        return true;
    }
}
