// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

/** The vanilla armor materials of the helmets the mod reads; defense per type in helmet, chestplate, leggings, boots order. */
public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", 5, new int[]{1, 3, 2, 1}, 15, SoundEvents.f_11678_, 0.0F),
    IRON("iron", 15, new int[]{2, 6, 5, 2}, 9, SoundEvents.f_11677_, 0.0F),
    GOLD("gold", 7, new int[]{2, 5, 3, 1}, 25, SoundEvents.f_11676_, 0.0F),
    DIAMOND("diamond", 33, new int[]{3, 8, 6, 3}, 10, SoundEvents.f_11673_, 2.0F);

    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] defense;
    private final int enchantmentValue;
    private final SoundEvent sound;
    private final float toughness;

    ArmorMaterials(String name, int durabilityMultiplier, int[] defense, int enchantmentValue, SoundEvent sound, float toughness) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
        this.sound = sound;
        this.toughness = toughness;
    }

    @Override public int m_266425_(ArmorItem.Type type) { return BASE_DURABILITY[type.ordinal()] * durabilityMultiplier; }
    @Override public int m_7366_(ArmorItem.Type type) { return defense[type.ordinal()]; }
    @Override public int m_6646_() { return enchantmentValue; }
    @Override public SoundEvent m_7344_() { return sound; }
    /**
     * Every material gets the empty ingredient, unlike Minecraft, where each is repaired by its
     * own item: leather, iron ingot, gold ingot or diamond.
     */
    @Override public Ingredient m_6230_() { return Ingredient.f_43901_; }
    @Override public String m_6082_() { return name; }
    @Override public float m_6651_() { return toughness; }
    @Override public float m_6649_() { return 0.0F; }
}
