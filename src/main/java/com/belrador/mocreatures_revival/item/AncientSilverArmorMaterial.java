/*
 * A single armor material for silver armor. Per-piece durability comes from a slot-indexed base
 * table scaled by 15, and per-piece defense from a map keyed by armor type. The other methods
 * return fixed values, with repair matched by the forge:ingots/silver item tag.
 */
package com.belrador.mocreatures_revival.item;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum AncientSilverArmorMaterial implements ArmorMaterial {
    INSTANCE;

    /**
     * One base value per slot index read by m_266425_, so it must keep four entries. The index order
     * follows the slot's index, not the DEFENSE insertion order.
     */
    private static final int[] BASE_DURABILITY = {13, 15, 16, 11};
    /**
     * m_7366_ returns 0 for any type missing from this map, so a type that is never put below gets
     * no defense rather than an error.
     */
    private static final Map<ArmorItem.Type, Integer> DEFENSE = new EnumMap<>(ArmorItem.Type.class);

    static {
        DEFENSE.put(ArmorItem.Type.BOOTS, 2);
        DEFENSE.put(ArmorItem.Type.LEGGINGS, 5);
        DEFENSE.put(ArmorItem.Type.CHESTPLATE, 6);
        DEFENSE.put(ArmorItem.Type.HELMET, 2);
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The index comes from the type's slot via m_266308_().m_20749_(). For example, index 1
        // reads 15 and gives 15 * 15 = 225, while an index outside 0 to 3 throws an
        // ArrayIndexOutOfBoundsException.
        return BASE_DURABILITY[type.m_266308_().m_20749_()] * 15;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return DEFENSE.getOrDefault(type, 0);
    }

    @Override
    public int m_6646_() {
        return 22;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11677_;
    }

    @Override
    public Ingredient m_6230_() {
        // Any item in the forge:ingots/silver tag matches, the same tag AncientSilverTier uses.
        return Ingredient.m_204132_(ItemTags.create(new ResourceLocation("forge", "ingots/silver")));
    }

    @Override
    public String m_6082_() {
        return "mo_creatures_revival:silver";
    }

    @Override
    public float m_6651_() {
        return 1.5F;
    }

    @Override
    public float m_6649_() {
        return 0.0F;
    }
}
