/*
 * Gives a chance of a food item when a player breaks one block type inside either of the mod's
 * lair dimensions. The break handler checks the dimension with isLair, then the block and player,
 * then looks up the item, and finally rolls against denominator, so Fortune on the held tool
 * raises the odds.
 */
package com.belrador.mocreatures_revival;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCLairVanillaDrops {
    /**
     * True only when the location's two parts match the mod id and either wyvern_lair or
     * ogre_lair, so a dimension with the same path from another namespace fails.
     */
    public static boolean isLair(ResourceLocation dimension) {
        return dimension.m_135827_().equals("mo_creatures_revival")
            && (dimension.m_135815_().equals("wyvern_lair") || dimension.m_135815_().equals("ogre_lair"));
    }

    // Drop chance is 1 in the returned value; higher Fortune makes it more likely.
    public static int denominator(int fortuneLevel) {
        // Fortune 0, or any negative level, gives 8; 1 gives 6; 2 gives 4; 3 and above all cap at
        // 3.
        return fortuneLevel >= 3 ? 3 : fortuneLevel == 2 ? 4 : fortuneLevel == 1 ? 6 : 8;
    }

    /**
     * LOWEST priority lets this handler run after the others, so the isCanceled check sees any
     * cancellation they made and a cancelled break drops nothing.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onVineBroken(BlockEvent.BreakEvent event) {
        if (event.isCanceled()) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel serverLevel)
            || !isLair(serverLevel.m_46472_().m_135782_())
            || !event.getState().m_60713_(Blocks.f_50191_) || event.getPlayer().m_150110_().f_35937_) {
            return;
        }

        Item food = ForgeRegistries.ITEMS.getValue(new ResourceLocation("lotsoffoodrev", "vanilla"));
        // A null lookup or the Items.f_41852_ value both mean no item is registered under that id,
        // so the handler stops instead of dropping an empty stack.
        if (food == null || food == Items.f_41852_) {
            return;
        }
        int fortune = EnchantmentHelper.m_44843_(Enchantments.f_44987_,
            event.getPlayer().m_21205_());
        if (serverLevel.f_46441_.m_188503_(denominator(fortune)) == 0) {
            Block.m_49840_(serverLevel, event.getPos(), new ItemStack(food));
        }
    }

    private MoCLairVanillaDrops() {
    }
}
