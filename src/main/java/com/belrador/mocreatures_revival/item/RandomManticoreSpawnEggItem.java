/*
 * Spawn egg that picks one of five manticore entity types from the place it is used, then spawns
 * that type beside the used block. The server path asks selectManticoreType for a type, spawns it
 * through EntityType.m_20592_ with MobSpawnType.SPAWN_EGG and reduces the stack unless a present
 * player has flag f_35937_. Client levels return SUCCESS without spawning, and use in the air
 * hands the stack back untouched. The MANTICORE type given to the parent constructor is never
 * chosen by this selection.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityManticore;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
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
import net.minecraft.world.level.biome.Biomes;
import net.minecraftforge.common.ForgeSpawnEggItem;

public class RandomManticoreSpawnEggItem extends ForgeSpawnEggItem {
    public RandomManticoreSpawnEggItem(int primaryColor, int secondaryColor, Item.Properties properties) {
        super(ModEntities.MANTICORE, primaryColor, secondaryColor, properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel serverLevel)) {
            return InteractionResult.SUCCESS;
        }

        ItemStack stack = context.m_43722_();
        // The adjacent block is m_8083_ stepped once along m_43719_; both the type choice and the
        // spawn use this same position.
        BlockPos spawnPos = context.m_8083_().m_121945_(context.m_43719_());
        EntityType<? extends MoCEntityManticore> type = selectManticoreType(serverLevel, spawnPos, serverLevel.m_213780_());
        // m_20592_ returns null when no entity is spawned, which becomes FAIL with the stack kept.
        MoCEntityManticore spawned = type.m_20592_(serverLevel, stack, context.m_43723_(), spawnPos, MobSpawnType.SPAWN_EGG, true, true);
        if (spawned == null) {
            return InteractionResult.FAIL;
        }

        Player player = context.m_43723_();
        // A null player also consumes one egg.
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }

    /**
     * Air use skips the parent and only returns the held stack via m_19098_.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /**
     * Checks run in a fixed order and return on the first match: a level equal to Level.f_46429_
     * or one of four named biomes gives FIRE; then a biome whose m_198904_ holds at the position
     * gives FROST; then tag BiomeTags.f_207610_ or two named biomes gives TOXIC. Order settles
     * overlaps, so a position passing both the fire and frost checks always yields FIRE, and
     * anywhere in the f_46429_ level yields FIRE whatever its biome.
     */
    private static EntityType<? extends MoCEntityManticore> selectManticoreType(ServerLevel level, BlockPos spawnPos, RandomSource random) {
        if (level.m_46472_() == Level.f_46429_
                || level.m_204166_(spawnPos).m_203565_(Biomes.f_48203_)
                || level.m_204166_(spawnPos).m_203565_(Biomes.f_48159_)
                || level.m_204166_(spawnPos).m_203565_(Biomes.f_48194_)
                || level.m_204166_(spawnPos).m_203565_(Biomes.f_186753_)) {
            return ModEntities.FIRE_MANTICORE.get();
        }
        if (level.m_204166_(spawnPos).m_203334_().m_198904_(spawnPos)) {
            return ModEntities.FROST_MANTICORE.get();
        }
        if (level.m_204166_(spawnPos).m_203656_(BiomeTags.f_207610_)
                || level.m_204166_(spawnPos).m_203565_(Biomes.f_48207_)
                || level.m_204166_(spawnPos).m_203565_(Biomes.f_220595_)) {
            return ModEntities.TOXIC_MANTICORE.get();
        }

        // Reached only when no check matched: m_188503_(5) gives 0 to 4, so DARK, FIRE, FROST,
        // TOXIC and PLAIN each have a 1 in 5 chance, with 4 landing in the default arm.
        return switch (random.m_188503_(5)) {
            case 0 -> ModEntities.DARK_MANTICORE.get();
            case 1 -> ModEntities.FIRE_MANTICORE.get();
            case 2 -> ModEntities.FROST_MANTICORE.get();
            case 3 -> ModEntities.TOXIC_MANTICORE.get();
            default -> ModEntities.PLAIN_MANTICORE.get();
        };
    }
}
