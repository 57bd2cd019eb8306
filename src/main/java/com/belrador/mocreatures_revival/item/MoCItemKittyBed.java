/*
 * Places a MoCEntityKittyBed carrying this item's sheetColor, in one of two ways. Used on a block
 * face, it centers the bed in the adjacent block with yaw snapped to a quarter turn and refuses
 * when the space check or an overlapping entity blocks it. Used in the air, it sets the bed at the
 * player's exact position with no space check. Both paths act only when f_46443_ is false and take
 * one item unless the player's ability flag f_35937_ is set.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.entity.item.MoCEntityKittyBed;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class MoCItemKittyBed extends Item {
    /**
     * Copied onto every bed this item places, on both use paths.
     */
    private final int sheetColor;

    public MoCItemKittyBed(Properties properties, int sheetColor) {
        super(properties);
        this.sheetColor = sheetColor;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());

        if (!level.f_46443_) {
            MoCEntityKittyBed kittyBed = ModEntities.KITTY_BED.get().m_20615_(level);
            if (kittyBed == null) {
                return InteractionResult.FAIL;
            }
            kittyBed.setSheetColor(sheetColor);
            // Snapping example: a yaw of −100 gives −1.11, which rounds to −1 and becomes −90.
            // With no player the yaw is 0.
            float yaw = player == null ? 0F : Math.round(player.m_146908_() / 90F) * 90F;
            kittyBed.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yaw, 0F);
            // On refusal nothing is added and the stack keeps its count.
            if (!level.m_45786_(kittyBed) || !level.m_45933_(kittyBed, kittyBed.m_20191_()).isEmpty()) {
                return InteractionResult.FAIL;
            }
            level.m_7967_(kittyBed);
            // A null player still gets the bed placed, but no sound plays and no item is taken.
            if (player != null) {
                level.m_5594_(null, pos, SoundEvents.f_12642_, SoundSource.PLAYERS, 0.4F, 1.0F);
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            MoCEntityKittyBed kittyBed = ModEntities.KITTY_BED.get().m_20615_(level);
            if (kittyBed == null) {
                return InteractionResultHolder.m_19100_(stack);
            }
            kittyBed.setSheetColor(sheetColor);
            float yaw = Math.round(player.m_146908_() / 90F) * 90F;
            kittyBed.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), yaw, 0F);
            level.m_7967_(kittyBed);
            // The sound plays at the player's block position, because no target block exists on
            // this path.
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12642_, SoundSource.PLAYERS, 0.4F, 1.0F);
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
