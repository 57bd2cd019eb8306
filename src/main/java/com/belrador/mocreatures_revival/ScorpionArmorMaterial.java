/*
 * Defines one armor material per scorpion variant, and all five share the same durability, defense
 * and other values. Only the texture name passed to each constant differs. forItemName chooses the
 * variant from the suffix of an item id.
 */
package com.belrador.mocreatures_revival;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum ScorpionArmorMaterial implements ArmorMaterial {
    DIRT("scorpd"),
    CAVE("scorpc"),
    FIRE("scorpn"),
    FROST("scorpf"),
    UNDEAD("scorpu");

    /**
     * Has four entries indexed by the value derived from the armor type in m_266425_, so that
     * index must stay within 0 to 3.
     */
    private static final int[] BASE_DURABILITY = new int[] { 13, 15, 16, 11 };
    private static final Map<ArmorItem.Type, Integer> DEFENSE = new EnumMap<>(ArmorItem.Type.class);

    static {
        DEFENSE.put(ArmorItem.Type.BOOTS, 3);
        DEFENSE.put(ArmorItem.Type.LEGGINGS, 6);
        DEFENSE.put(ArmorItem.Type.CHESTPLATE, 8);
        DEFENSE.put(ArmorItem.Type.HELMET, 3);
    }

    private final String textureName;

    ScorpionArmorMaterial(String textureName) {
        this.textureName = textureName;
    }

    /**
     * The suffixes are checked in order and any other id falls back to DIRT, so "x_nether" gives
     * FIRE and "x_dirt" gives DIRT. A null id throws NullPointerException.
     */
    public static ScorpionArmorMaterial forItemName(String id) {
        if (id.endsWith("cave")) {
            return CAVE;
        }
        if (id.endsWith("frost")) {
            return FROST;
        }
        if (id.endsWith("nether")) {
            return FIRE;
        }
        if (id.endsWith("undead")) {
            return UNDEAD;
        }
        return DIRT;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // The base value is scaled by 25, so index 1 gives 15 * 25 = 375.
        return BASE_DURABILITY[type.m_266308_().m_20749_()] * 25;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // All four types are mapped in the static block, and any other type gets 0.
        return DEFENSE.getOrDefault(type, 0);
    }

    @Override
    public int m_6646_() {
        return 18;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11675_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.f_43901_;
    }

    @Override
    public String m_6082_() {
        // The texture name is prefixed with the "mocreatures" namespace, so CAVE yields
        // "mocreatures:scorpc".
        return "mocreatures:" + textureName;
    }

    @Override
    public float m_6651_() {
        return 1.5f;
    }

    @Override
    public float m_6649_() {
        return 0.0f;
    }
}
