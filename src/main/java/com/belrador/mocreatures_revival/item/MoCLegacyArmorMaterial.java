/*
 * Three armor materials built from fixed tables. Durability is a per-slot base value times the
 * material's multiplier, defense comes from a per-type map, and the repair ingredient is looked up
 * by name in ModItems.LEGACY_ITEMS each time it is asked for. Toughness is set per material, and
 * the method returning 0.0F gives the same value for all three.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModItems;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.RegistryObject;

public enum MoCLegacyArmorMaterial implements ArmorMaterial {

    /**
     * Arguments are texture name, durability multiplier, defense for boots, leggings, chestplate
     * and helmet, enchantment value, toughness and repair item name.
     */
    REPTILE("croc", 10, stats(1, 3, 4, 1), 17, 1.0F, "reptilehide"),
    FUR("fur", 4, stats(1, 2, 2, 1), 15, 0.0F, "fur"),
    HIDE("hide", 8, stats(1, 3, 3, 1), 18, 0.0F, "hide");

    /**
     * Indexed by the value that each type's slot yields in m_266425_; for example, if that value
     * is 2, REPTILE gets 16 * 10 = 160.
     */
    private static final int[] BASE_DURABILITY = {13, 15, 16, 11};

    private final String textureName;
    private final int durabilityMultiplier;
    private final Map<ArmorItem.Type, Integer> defense;
    private final int enchantmentValue;
    private final float toughness;
    private final String repairItemName;

    MoCLegacyArmorMaterial(
            String textureName,
            int durabilityMultiplier,
            Map<ArmorItem.Type, Integer> defense,
            int enchantmentValue,
            float toughness,
            String repairItemName) {
        this.textureName = textureName;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.repairItemName = repairItemName;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return BASE_DURABILITY[type.m_266308_().m_20749_()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // Types missing from the map give 0 defense.
        return defense.getOrDefault(type, 0);
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11675_;
    }

    @Override
    public Ingredient m_6230_() {
        // A name absent from LEGACY_ITEMS gives Ingredient.f_43901_; otherwise the entry is
        // resolved with get() on every call.
        RegistryObject<Item> item = ModItems.LEGACY_ITEMS.get(repairItemName);
        return item == null ? Ingredient.f_43901_ : Ingredient.m_43929_(item.get());
    }

    @Override
    public String m_6082_() {
        // The texture name is always placed under the "mocreatures" namespace, for example
        // "mocreatures:croc" for REPTILE.
        return "mocreatures:" + textureName;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return 0.0F;
    }

    private static Map<ArmorItem.Type, Integer> stats(int boots, int leggings, int chestplate, int helmet) {
        Map<ArmorItem.Type, Integer> map = new EnumMap<>(ArmorItem.Type.class);
        map.put(ArmorItem.Type.BOOTS, boots);
        map.put(ArmorItem.Type.LEGGINGS, leggings);
        map.put(ArmorItem.Type.CHESTPLATE, chestplate);
        map.put(ArmorItem.Type.HELMET, helmet);
        return map;
    }
}
