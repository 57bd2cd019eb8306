/*
 * Enum whose one constant, INSTANCE, is the only Tier object of this type; it returns fixed values
 * 161, 7.0, 2.5, 1 and 15 for its numeric properties and an Ingredient built from the SHARKTEETH
 * item.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModItems;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public enum SharkTier implements Tier {
    INSTANCE;

    @Override
    public int m_6609_() {
        return 161;
    }

    @Override
    public float m_6624_() {
        return 7.0F;
    }

    @Override
    public float m_6631_() {
        return 2.5F;
    }

    @Override
    public int m_6604_() {
        return 1;
    }

    @Override
    public int m_6601_() {
        return 15;
    }

    @Override
    public Ingredient m_6282_() {
        return Ingredient.m_43929_(ModItems.SHARKTEETH.get());
    }
}
