/*
 * Checks breeding and growth of horses tamed by the test player, and the greatness potion's witch
 * loot and trade. The horse tests spawn on the ground near x 1700, z 10 and tick the server until
 * the expected change shows. Afterwards they remove every non-player entity in area(). The potion
 * test posts the loot-table and villager-trade events itself and samples what the listeners
 * produce.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class BreedingTest {
    /**
     * Base column for this file. area() spans X-10 to X+40, so both horse tests, at X and X+20,
     * lie inside it.
     */
    private static final int X = 1700, Z = 10;

    @Test
    void aFedZebraAndHorseOfTheOwnerHaveAZorseFoal() {
        ServerPlayer player = ModTestHost.player();
        ItemStack held = player.m_21205_();
        // The parents get types 60 and 1 and stand two blocks apart. Each is adult, tamed and
        // owned by the player, as horse() sets.
        MoCEntityHorse zebra = horse(X, 60, player);
        MoCEntityHorse horse = horse(X + 2, 1, player);
        try {
            for (MoCEntityHorse parent : List.of(zebra, horse)) {
                // A fresh stack each round, because feeding uses it up; the assertion checks that
                // the hand is empty afterwards.
                player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42046_));
                player.m_36157_(parent, InteractionHand.MAIN_HAND);
                assertTrue(player.m_21205_().m_41619_(), "the breeding food was not eaten");
            }
            List<MoCEntityHorse> foals = List.of();
            // Ticks up to 400 times, scanning area() for any horse that is neither parent, and
            // stops at the first foal.
            for (int i = 0; i < 400 && foals.isEmpty(); i++) {
                ModTestHost.server().m_5705_();
                foals = zebra.m_9236_().m_6443_(MoCEntityHorse.class, area(), h -> h != zebra && h != horse);
            }
            assertEquals(1, foals.size(), "no foal");
            // Parents of types 60 and 1 must give a foal of type 61 that is still young and shares
            // their owner.
            assertEquals(61, foals.get(0).getTypeMoC(), "zebra and horse give a zorse");
            assertFalse(foals.get(0).isMoCAdult());
            assertEquals(player.m_20148_(), foals.get(0).getMoCOwnerId());
        } finally {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            Minecraft.m_91087_().m_91152_(null);
            discard();
        }
    }

    @Test
    void theGreatnessPotionGrowsAFoalToAnAdultStepByStep() {
        ServerPlayer player = ModTestHost.player();
        ItemStack held = player.m_21205_();
        MoCEntityHorse foal = horse(X + 20, 1, player);
        // setMoCBabyAge makes the horse a foal, and start records its age so later growth can be
        // measured against it.
        foal.setMoCBabyAge();
        int start = foal.getMoCAge();
        try {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.LEGACY_ITEMS.get("greatness_potion").get()));
            player.m_36157_(foal, InteractionHand.MAIN_HAND);
            // Using the potion must leave a bottle in the hand.
            assertTrue(player.m_21205_().m_150930_(Items.f_42590_), "no bottle given back");
            for (int i = 0; i < 60; i++) ModTestHost.server().m_5705_();
            // After 60 ticks the age must have risen without the foal becoming adult, so growth is
            // spread over ticks and not applied at once.
            assertTrue(foal.getMoCAge() > start && !foal.isMoCAdult(), "not half grown: " + foal.getMoCAge());
            MoCEntityHorse reloaded = (MoCEntityHorse) foal.m_6095_().m_20615_(foal.m_9236_());
            // The reloaded copy must keep the same age and stay young, so the saved form holds
            // partial growth.
            reloaded.m_20258_(foal.m_20240_(new CompoundTag()));
            assertTrue(!reloaded.isMoCAdult() && reloaded.getMoCAge() == foal.getMoCAge(), "a reloaded foal grew up");
            for (int i = 0; i < 60; i++) ModTestHost.server().m_5705_();
            assertTrue(foal.isMoCAdult());
            // After 60 more ticks the foal is adult and its age equals getMoCMaxAge.
            assertEquals(foal.getMoCMaxAge(), foal.getMoCAge());
        } finally {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            discard();
        }
    }

    @Test
    void witchesDropTheGreatnessPotionOnlyToPlayersAndLibrariansSellIt() {
        // Called only to make sure the host is running before the events are posted.
        ModTestHost.server();
        Item potion = ModItems.LEGACY_ITEMS.get("greatness_potion").get();
        // The host posts these as it loads the witch's loot table and builds the librarian's trades.
        LootTableLoadEvent loot = new LootTableLoadEvent(new ResourceLocation("minecraft", "entities/witch"), new LootTable());
        MinecraftForge.EVENT_BUS.post(loot);
        int byPlayer = 0, byOther = 0;
        // Both contexts use seed 3, so the two runs differ only in the boolean flag.
        LootContext player = new LootContext(RandomSource.m_216335_(3L), true), other = new LootContext(RandomSource.m_216335_(3L), false);
        for (int i = 0; i < 1000; i++) {
            byPlayer += (int) loot.getTable().getRandomItems(player).stream().filter(s -> s.m_150930_(potion)).count();
            byOther += (int) loot.getTable().getRandomItems(other).stream().filter(s -> s.m_150930_(potion)).count();
        }
        // 1000 player rolls must give 21 to 89 potions, about 2 to 9 percent per roll; rolls
        // without the player give none.
        assertTrue(byPlayer > 20 && byPlayer < 90, "witch potions " + byPlayer);
        assertEquals(0, byOther);

        Map<Integer, List<VillagerTrades.ItemListing>> trades = new HashMap<>();
        // Levels 1 to 5 each get an empty list before the event, so a listener can add at any
        // level.
        for (int level = 1; level <= 5; level++) trades.put(level, new ArrayList<>());
        MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, VillagerProfession.f_35594_));
        // Each level-3 listing is turned into an offer with a null trader and a new random source,
        // and only offers whose result is the potion are kept.
        List<MerchantOffer> offers = trades.get(3).stream().map(t -> t.m_213663_(null, RandomSource.m_216327_()))
                .filter(o -> o.m_45368_().m_150930_(potion)).toList();
        assertEquals(1, offers.size());
        // One stack the offer takes counts 12, and the other must be a bottle.
        assertEquals(12, offers.get(0).m_45352_().m_41613_());
        assertTrue(offers.get(0).m_45364_().m_150930_(Items.f_42590_));
    }

    private static MoCEntityHorse horse(int x, int type, ServerPlayer owner) {
        ServerLevel level = ModTestHost.server().m_129783_();
        MoCEntityHorse horse = ModEntities.WILD_HORSE.get().m_20615_(level);
        // Centred on the block at the MOTION_BLOCKING height. Type, adulthood, taming and owner
        // are set after the horse has joined the level.
        horse.m_7678_(x + 0.5D, level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, Z), Z + 0.5D, 0.0F, 0.0F);
        level.m_7967_(horse);
        horse.setTypeMoC(type);
        horse.setMoCAdult(true);
        horse.setMoCTamed(true);
        horse.setMoCOwnerId(owner.m_20148_());
        return horse;
    }

    private static AABB area() {
        return new AABB(X - 10, -64, Z - 10, X + 40, 320, Z + 10);
    }

    private static void discard() {
        // Removes every entity in area() except players, so parents and any foal go even when an
        // assertion failed.
        ModTestHost.server().m_129783_().m_6443_(Entity.class, area(), e -> !(e instanceof ServerPlayer)).forEach(Entity::m_146870_);
    }
}
