/*
 * A spawn egg for the HORSE_MOB entity that, used on a block face on the server, spawns through
 * m_20592_ with the stack and the player. It then sets a MoC type when its configured type is
 * positive. Used in the air, it spawns nothing and returns m_19098_.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityHorseMob;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeSpawnEggItem;

public class MoCHorseMobSpawnEggItem extends ForgeSpawnEggItem {
    private final int horseType;

    public MoCHorseMobSpawnEggItem(int horseType, int primaryColor, int secondaryColor, Item.Properties properties) {
        super(ModEntities.HORSE_MOB, primaryColor, secondaryColor, properties);
        // A horseType of 0 or less leaves the horse with whatever type the spawn call gave it.
        this.horseType = horseType;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel serverLevel)) {
            return InteractionResult.SUCCESS;
        }

        ItemStack stack = context.m_43722_();
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        // Spawns at the block next to the clicked face, with SPAWN_EGG and two true flags; a null
        // result means FAIL and no egg is used.
        MoCEntityHorseMob horse = ModEntities.HORSE_MOB.get().m_20592_(
                serverLevel, stack, context.m_43723_(), pos, MobSpawnType.SPAWN_EGG, true, true);
        if (horse == null) {
            return InteractionResult.FAIL;
        }

        if (horseType > 0) {
            // Runs after m_20592_ returns, so the type is applied to a horse that call has already
            // set up.
            horse.setTypeMoC(horseType);
        }

        Player player = context.m_43723_();
        // Only a present player with f_35937_ keeps the egg; a null player still costs one.
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Air use passes the stack back through m_19098_, so only use on a block spawns a horse.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }
}
