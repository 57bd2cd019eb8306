/*
 * A spawn egg for WILD_HORSE that, used on a block face on the server, builds the horse in
 * spawnTypedHorse rather than through the parent spawn path. The type is set before the horse's
 * m_6518_ runs and before it is handed to the level. One egg is used per spawn unless the player
 * has f_35937_ set. Air use returns m_19098_ without spawning.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;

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

public class MoCHorseVariantSpawnEggItem extends ForgeSpawnEggItem {
    private final int horseType;

    public MoCHorseVariantSpawnEggItem(int horseType, int primaryColor, int secondaryColor, Item.Properties properties) {
        super(ModEntities.WILD_HORSE, primaryColor, secondaryColor, properties);
        // Unlike MoCHorseMobSpawnEggItem, this value is applied with no check, including 0 or
        // negative values.
        this.horseType = horseType;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel serverLevel)) {
            return InteractionResult.SUCCESS;
        }

        ItemStack stack = context.m_43722_();
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        // Neither the stack nor the player is passed on, so nothing from the stack's tag reaches
        // this horse.
        MoCEntityHorse horse = spawnTypedHorse(serverLevel, pos, horseType);
        if (horse == null) {
            return InteractionResult.FAIL;
        }

        Player player = context.m_43723_();
        if (player == null || !player.m_150110_().f_35937_) {
            // A null player still costs one egg; only a present player with f_35937_ keeps it.
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    private static MoCEntityHorse spawnTypedHorse(ServerLevel level, BlockPos pos, int type) {
        // A null from m_20615_ becomes FAIL in the caller, and no egg is used.
        MoCEntityHorse horse = ModEntities.WILD_HORSE.get().m_20615_(level);
        if (horse == null) {
            return null;
        }

        // Setting the type before m_6518_ means that call runs with the chosen type already in
        // place.
        horse.setTypeMoC(type);
        // The horse is centred in the target block, with m_188501_() * 360 as its first angle and
        // 0 as its second.
        horse.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.m_213780_().m_188501_() * 360.0F, 0.0F);
        horse.m_6518_(level, level.m_6436_(pos), MobSpawnType.SPAWN_EGG, null, null);
        // The horse reaches m_47205_ only after its type, position and m_6518_ setup are done.
        level.m_47205_(horse);
        return horse;
    }
}
