/*
 * Spawn egg that spawns one of five scorpion entity types, picked at random on every use, in the
 * block beside the one it is used on. On the server, randomScorpionType chooses the type, m_20592_
 * spawns it with MobSpawnType.SPAWN_EGG, and the stack shrinks unless a present player has flag
 * f_35937_. Client levels return SUCCESS, and use in the air returns the stack unchanged. The
 * DIRT_SCORPION type passed to the parent is also the fallback arm of the random pick.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityScorpion;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeSpawnEggItem;

public class RandomScorpionSpawnEggItem extends ForgeSpawnEggItem {
    public RandomScorpionSpawnEggItem(int primaryColor, int secondaryColor, Item.Properties properties) {
        super(ModEntities.DIRT_SCORPION, primaryColor, secondaryColor, properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel serverLevel)) {
            return InteractionResult.SUCCESS;
        }

        ItemStack stack = context.m_43722_();
        BlockPos spawnPos = context.m_8083_().m_121945_(context.m_43719_());
        // The choice uses only the level's random source; the position plays no part in it.
        EntityType<? extends MoCEntityScorpion> type = randomScorpionType(serverLevel.m_213780_());
        MoCEntityScorpion spawned = type.m_20592_(serverLevel, stack, context.m_43723_(), spawnPos, MobSpawnType.SPAWN_EGG, true, true);
        // A null result means no scorpion appeared, so the stack is kept and FAIL is returned.
        if (spawned == null) {
            return InteractionResult.FAIL;
        }

        Player player = context.m_43723_();
        // Consumption also happens when there is no player.
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /**
     * m_188503_(5) yields 0 to 4, giving each of the five types a 1 in 5 chance; 4 falls to the
     * default arm, DIRT_SCORPION.
     */
    private static EntityType<? extends MoCEntityScorpion> randomScorpionType(RandomSource random) {
        return switch (random.m_188503_(5)) {
            case 0 -> ModEntities.CAVE_SCORPION.get();
            case 1 -> ModEntities.FIRE_SCORPION.get();
            case 2 -> ModEntities.FROST_SCORPION.get();
            case 3 -> ModEntities.UNDEAD_SCORPION.get();
            default -> ModEntities.DIRT_SCORPION.get();
        };
    }
}
