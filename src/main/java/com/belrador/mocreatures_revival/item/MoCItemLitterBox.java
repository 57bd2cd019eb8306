/*
 * Places a MoCEntityLitterBox in the block next to the clicked face, centered and turned to the
 * player's yaw snapped to a quarter turn. Placement is refused when m_45786_ rejects it or another
 * entity overlaps its bounding box. It works only on a block and only when f_46443_ is false, and
 * takes one item unless the player's ability flag f_35937_ is set.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.entity.item.MoCEntityLitterBox;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class MoCItemLitterBox extends Item {
    public MoCItemLitterBox(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());

        if (!level.f_46443_) {
            MoCEntityLitterBox litterBox = ModEntities.LITTER_BOX.get().m_20615_(level);
            if (litterBox == null) {
                return InteractionResult.FAIL;
            }
            // Snapping example: a yaw of 200 gives 2.22, which rounds to 2 and becomes 180. With
            // no player the yaw is 0.
            float yaw = player == null ? 0F : Math.round(player.m_146908_() / 90F) * 90F;
            litterBox.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yaw, 0F);
            // On refusal the box is never added and the stack keeps its count.
            if (!level.m_45786_(litterBox) || !level.m_45933_(litterBox, litterBox.m_20191_()).isEmpty()) {
                return InteractionResult.FAIL;
            }
            level.m_7967_(litterBox);
            // With a null player the box is still placed, but no sound plays and no item is taken.
            if (player != null) {
                level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.PLAYERS, 0.4F, 1.0F);
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
