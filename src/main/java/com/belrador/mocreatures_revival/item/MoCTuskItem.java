/*
 * Defines a sword-based tusk weapon that passes fixed attack modifiers to SwordItem and returns
 * set break speeds per block, independent of its tier.
 */
package com.belrador.mocreatures_revival.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tusk weapon with a fixed attack bonus and its own block break speeds.
 */
public class MoCTuskItem extends SwordItem {

    public MoCTuskItem(Tier material, Item.Properties props) {
        // 4 is the attack damage bonus added on top of the tier, and -2.4 is the attack speed
        // modifier.
        super(material,
                4,
                -2.4f,
                props.m_41503_(material.m_6609_()));
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // One block mines at 15, blocks in either of two tags mine at 1.5, and all others at 1.
        if (state.m_60713_(Blocks.f_50033_)) return 15f;
        if (state.m_204336_(BlockTags.f_144280_)
                || state.m_204336_(BlockTags.f_13035_)) return 1.5f;
        return 1f;
    }
}
