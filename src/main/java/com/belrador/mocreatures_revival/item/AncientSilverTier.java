/*
 * A single tool tier for silver in which each numeric method returns a fixed constant. m_6282_
 * matches any item in the forge:ingots/silver tag, the same tag AncientSilverArmorMaterial uses.
 */
package com.belrador.mocreatures_revival.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public enum AncientSilverTier implements Tier {
    INSTANCE;

    @Override
    public int m_6609_() {
        return 304;
    }

    @Override
    public float m_6624_() {
        return 9.5F;
    }

    @Override
    public float m_6631_() {
        return 3.0F;
    }

    @Override
    public int m_6604_() {
        return 2;
    }

    @Override
    public int m_6601_() {
        return 19;
    }

    @Override
    public Ingredient m_6282_() {
        return Ingredient.m_204132_(ItemTags.create(new ResourceLocation("forge", "ingots/silver")));
    }
}
