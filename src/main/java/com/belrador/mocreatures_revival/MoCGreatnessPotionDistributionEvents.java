/*
 * Adds the greatness potion to loot tables and villager and wandering trader trades through three
 * event handlers. Each handler looks the potion up through greatnessPotion and does nothing when
 * it is absent, so all three features drop out together if the item is not registered. The loot
 * targets are the witch table plus the tables MoCStaffLootEvents accepts.
 */
package com.belrador.mocreatures_revival;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemKilledByPlayerCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCGreatnessPotionDistributionEvents {
    private static final ResourceLocation WITCH_LOOT = new ResourceLocation("minecraft", "entities/witch");

    private MoCGreatnessPotionDistributionEvents() {}

    /** Adds the potion to staff and sweet house loot at 18%, and to player-killed witch drops at 5%. */
    @SubscribeEvent
    public static void addGreatnessToLoot(LootTableLoadEvent event) {
        // The witch table gets the lower 5% chance plus a killed-by-player condition; every other
        // accepted table uses 18%.
        boolean witch = WITCH_LOOT.equals(event.getName());
        if (!witch && !MoCStaffLootEvents.includes(event.getName())
                && !MoCStaffLootEvents.isSweetHouse(event.getName())) return;
        Item potion = greatnessPotion();
        if (potion == null) return;
        // Builds a single pool with one roll of one potion, gated by the random chance.
        LootPool.Builder pool = LootPool.m_79043_()
                .name("mo_creatures_revival_greatness_potion")
                .m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79080_(LootItemRandomChanceCondition.m_81927_(witch ? 0.05F : 0.18F))
                .m_79076_(LootItem.m_79579_(potion)
                        .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0F))));
        // Pool conditions must all pass, so for the witch the 5% roll only applies to player
        // kills.
        if (witch) pool.m_79080_(LootItemKilledByPlayerCondition.m_81901_());
        event.getTable().addPool(pool.m_79082_());
    }

    /** Librarians offer the potion at trade level 3. */
    @SubscribeEvent
    public static void addGreatnessToLibrarians(VillagerTradesEvent event) {
        if (event.getType() != VillagerProfession.f_35594_) return;
        Item potion = greatnessPotion();
        if (potion == null) return;
        // Each offer takes 12 Items.f_42616_ plus one Items.f_42590_ for one potion, with 3 uses,
        // 10 experience and a 0.05 price multiplier.
        event.getTrades().get(3).add((VillagerTrades.ItemListing) (trader, random) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 12), new ItemStack(Items.f_42590_, 1),
                new ItemStack(potion, 1), 3, 10, 0.05F));
    }

    /** Adds the potion to the wandering trader's rare trades. */
    @SubscribeEvent
    public static void addGreatnessToWanderingTrader(WandererTradesEvent event) {
        Item potion = greatnessPotion();
        if (potion == null) return;
        // A single-cost offer: 10 Items.f_42616_ for one potion, with 2 uses, 5 experience and a
        // 0.05 price multiplier.
        event.getRareTrades().add((VillagerTrades.ItemListing) (trader, random) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 10), new ItemStack(potion, 1), 2, 5, 0.05F));
    }

    private static Item greatnessPotion() {
        // Returns null when the key is missing or the registry object holds no value, and every
        // caller then skips its work.
        RegistryObject<Item> potion = ModItems.LEGACY_ITEMS.get("greatness_potion");
        return potion != null && potion.isPresent() ? potion.get() : null;
    }
}
