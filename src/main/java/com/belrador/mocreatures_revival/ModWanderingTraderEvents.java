/*
 * Adds one rare trade to the wandering trader's offers whenever Forge fires the trades event,
 * selling a unicornhorn item.
 */
package com.belrador.mocreatures_revival;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class ModWanderingTraderEvents {
    private ModWanderingTraderEvents() {
    }

    @SubscribeEvent
    public static void addTrades(WandererTradesEvent event) {
        // The factory runs for each trader and builds fresh stacks: three Items.f_42616_ buy one
        // unicornhorn, usable 3 times, giving 1 experience, with no price multiplier.
        event.getRareTrades().add((trader, random) -> new MerchantOffer(
                new ItemStack(Items.f_42616_, 3),
                new ItemStack(ModItems.LEGACY_ITEMS.get("unicornhorn").get(), 1),
                3,
                1,
                0.0F
        ));
    }
}
