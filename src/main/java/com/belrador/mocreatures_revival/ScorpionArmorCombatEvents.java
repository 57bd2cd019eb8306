/*
 * Reacts to damage on a living entity from another living entity: if the wearer has a full
 * matching scorpion armor set, the attacker gets that set's combat effect for 160 ticks.
 * completeSet is the gate, and onLivingDamage maps its material to a ScorpionCombatEffect and
 * calls apply.
 */
package com.belrador.mocreatures_revival;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class ScorpionArmorCombatEvents {
    private ScorpionArmorCombatEvents() {
    }

    // Returns the shared material when all four armor slots hold pieces of the same scorpion set, otherwise null.
    public static ScorpionArmorMaterial completeSet(LivingEntity wearer) {
        ScorpionArmorMaterial material = null;
        // All four slots must pass. The first slot holding a non-armor stack, an armor item meant
        // for another slot, or a non-scorpion material returns null at once.
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack stack = wearer.m_6844_(slot);
            if (!(stack.m_41720_() instanceof ArmorItem armor)
                    || armor.m_266204_().m_266308_() != slot
                    || !(armor.m_40401_() instanceof ScorpionArmorMaterial current)) {
                return null;
            }
            // Mixed sets fail. For example, a FIRE helmet with FROST boots returns null when the
            // check reaches the boots.
            if (material != null && material != current) {
                return null;
            }
            material = current;
        }
        return material;
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDamage(LivingDamageEvent event) {
        LivingEntity wearer = event.getEntity();
        DamageSource damage = event.getSource();
        // Exits on the wearer's level flag, non-positive damage, a source whose two entity
        // accessors disagree, a non-living attacker, or self-damage.
        if (wearer.m_9236_().f_46443_
                || event.getAmount() <= 0.0f
                || damage.m_7640_() != damage.m_7639_()
                || !(damage.m_7639_() instanceof LivingEntity attacker)
                || attacker == wearer) {
            return;
        }

        ScorpionArmorMaterial material = completeSet(wearer);
        if (material == null) {
            return;
        }

        // This switch expression has no default, so every new ScorpionArmorMaterial constant needs
        // a case here. FIRE maps to NETHER.
        ScorpionCombatEffect effect = switch (material) {
            case DIRT -> ScorpionCombatEffect.DIRT;
            case UNDEAD -> ScorpionCombatEffect.UNDEAD;
            case FIRE -> ScorpionCombatEffect.NETHER;
            case FROST -> ScorpionCombatEffect.FROST;
            case CAVE -> ScorpionCombatEffect.CAVE;
        };
        // NETHER turns 160 into 160 / 20 = 8 inside apply.
        effect.apply(attacker, wearer, 160);
    }
}
