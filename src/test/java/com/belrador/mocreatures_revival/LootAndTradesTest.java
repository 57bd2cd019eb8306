/*
 * Drives the mod's loot and trade listeners the way the host would. A loot-table load event is
 * posted with a fresh empty table, and the test reads back the table the listeners left on the
 * event. Then a wandering-trader event is posted, and an offer is built from every rare listing it
 * collected. The test calls ModTestHost.server() first so that the mod, its items and its
 * listeners exist before any event is posted.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import org.junit.jupiter.api.Test;

class LootAndTradesTest {
    @Test
    void chestsGetStaffAndRopeAndTheWandererSellsUnicornHorn() {
        ModTestHost.server();
        Item staff = ModItems.LEGACY_ITEMS.get("staff").get();
        Item rope = ModItems.ROPE.get();

        // A village chest, as loaded, rolls the empty staff (12%) and rope (30%) now and then.
        LootTable village = load("minecraft", "chests/village/village_weaponsmith");
        // Pools are looked up by name, so renaming an injected pool breaks these checks even when
        // its drops still appear.
        assertNotNull(village.getPool("mo_creatures_revival_empty_staff"));
        assertNotNull(village.getPool("mo_creatures_revival_rope"));
        int staffs = 0, ropes = 0;
        // The fixed seed of 7 makes the 1000 rolls come out the same on every run, so the count
        // windows below cannot fail at random.
        LootContext context = new LootContext(RandomSource.m_216335_(7L), false);
        for (int i = 0; i < 1000; i++) {
            for (ItemStack stack : village.getRandomItems(context)) {
                if (stack.m_150930_(staff)) staffs++;
                if (stack.m_150930_(rope)) ropes++;
            }
        }
        // At 12% and 30% over 1000 rolls, about 120 staffs and 300 ropes are expected, and the
        // windows allow roughly 60 and 80 either side. Each matching stack counts once, whatever
        // its size.
        assertTrue(staffs > 60 && staffs < 180, "staffs " + staffs);
        assertTrue(ropes > 220 && ropes < 380, "ropes " + ropes);

        // Other tables are left alone.
        LootTable other = load("minecraft", "chests/end_city_treasure");
        assertNull(other.getPool("mo_creatures_revival_empty_staff"));
        assertNull(other.getPool("mo_creatures_revival_rope"));

        // The wandering trader's rare offers hold 3 emeralds for a unicorn horn.
        List<VillagerTrades.ItemListing> rare = new ArrayList<>();
        // The common list is thrown away; only what listeners add to rare is inspected. Every rare
        // listing is then built with a null trader, so any listing that needs a trader makes the
        // test throw.
        MinecraftForge.EVENT_BUS.post(new WandererTradesEvent(new ArrayList<>(), rare));
        Item horn = ModItems.LEGACY_ITEMS.get("unicornhorn").get();
        List<MerchantOffer> horns = new ArrayList<>();
        for (VillagerTrades.ItemListing listing : rare) {
            MerchantOffer offer = listing.m_213663_(null, RandomSource.m_216327_());
            if (offer.m_45368_().m_150930_(horn)) horns.add(offer);
        }
        // Exactly one horn offer must exist, so adding the listing twice fails here.
        assertEquals(1, horns.size());
        assertTrue(horns.get(0).m_45352_().m_150930_(Items.f_42616_) && horns.get(0).m_45352_().m_41613_() == 3);
        assertEquals(3, horns.get(0).m_45373_());
    }

    /** The host posts this event for each loot table it loads. */
    private static LootTable load(String namespace, String path) {
        // The table handed in is new and empty, so any pool found afterwards came from a listener.
        // getTable returns whatever table the event holds after posting.
        LootTableLoadEvent event = new LootTableLoadEvent(new ResourceLocation(namespace, path), new LootTable());
        MinecraftForge.EVENT_BUS.post(event);
        return event.getTable();
    }
}
