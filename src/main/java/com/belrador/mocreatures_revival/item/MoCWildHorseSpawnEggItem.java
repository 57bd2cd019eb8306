/*
 * Spawn egg for the wild horse entity that spawns one horse in the block next to the face it is
 * used on, with a horse type rolled on each use. On a client level it returns SUCCESS and creates
 * nothing. On the server, spawnHorseFamilyMember picks the type, creates the entity, places it,
 * runs m_6518_ with MobSpawnType.SPAWN_EGG and adds it to the level, and only then does the stack
 * shrink. Use in the air is overridden to do nothing.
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

public class MoCWildHorseSpawnEggItem extends ForgeSpawnEggItem {
    public MoCWildHorseSpawnEggItem(int primaryColor, int secondaryColor, Item.Properties properties) {
        super(ModEntities.WILD_HORSE, primaryColor, secondaryColor, properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel serverLevel)) {
            return InteractionResult.SUCCESS;
        }

        ItemStack stack = context.m_43722_();
        // The spawn block is m_8083_ moved one step along the Direction from m_43719_, so the
        // horse lands beside the used block rather than inside it.
        BlockPos spawnPos = context.m_8083_().m_121945_(context.m_43719_());
        MoCEntityHorse spawned = spawnHorseFamilyMember(serverLevel, stack, context.m_43723_(), spawnPos);
        // A null entity means nothing was added, so the stack is left untouched and the use
        // reports FAIL.
        if (spawned == null) {
            return InteractionResult.FAIL;
        }

        Player player = context.m_43723_();
        // A null player still consumes one egg; only a present player whose abilities flag
        // f_35937_ is set keeps the stack unchanged.
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }

    private MoCEntityHorse spawnHorseFamilyMember(ServerLevel serverLevel, ItemStack stack, Player player, BlockPos spawnPos) {
        // m_188503_(10) yields 0 to 9: 0 gives type 60 and 1 gives type 65, each a 1 in 10 chance,
        // and the other eight values defer to selectNaturalTypeMoC.
        int rolledType = serverLevel.m_213780_().m_188503_(10);
        int type;
        if (rolledType == 0) {
            type = 60;
        } else if (rolledType == 1) {
            type = 65;
        } else {
            type = MoCEntityHorse.selectNaturalTypeMoC(serverLevel.m_213780_());
        }

        MoCEntityHorse spawned = ModEntities.WILD_HORSE.get().m_20615_(serverLevel);
        if (spawned == null) {
            return null;
        }

        // The type is set before m_6518_ runs; the entity sits at the block's x and z plus 0.5
        // with a rotation of m_188501_() times 360.
        spawned.setTypeMoC(type);
        spawned.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, serverLevel.m_213780_().m_188501_() * 360.0F, 0.0F);
        spawned.m_6518_(serverLevel, serverLevel.m_6436_(spawnPos), MobSpawnType.SPAWN_EGG, null, null);
        // Adding the entity comes last, so it enters the level already typed, positioned and
        // finalised.
        serverLevel.m_47205_(spawned);
        return spawned;
    }

    /**
     * Overrides air use without calling the parent, returning the held stack through m_19098_ so
     * nothing spawns.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }
}
