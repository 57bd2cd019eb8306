/*
 * Drives mob attacks against the test player and against other mobs in the server's level, and
 * checks the effects they pass on. It covers a frost scorpion's sting and the frost armor's freeze
 * back, werewolf damage by weapon, the frost manticore's and wyvern's status effects, and a bee
 * that stings back. Effects fire only on some hits, so each test repeats attacks up to a capped
 * count and stops at the first sign of the effect. Each test works at its own x so creatures do
 * not meet. Its finally block puts back the player's gear and health and clears his effects and
 * frozen ticks, so a failed assertion leaves nothing changed for later tests.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityBee;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityScorpion;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityManticore;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityWerewolf;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityWyvern;
import org.junit.jupiter.api.Test;

class AttacksAndEffectsTest {
    /**
     * Index i here matches index i of the pieces and worn arrays in the scorpion test, from head
     * down to feet.
     */
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    @Test
    void aFrostScorpionStingsThePlayerAndHisFullFrostSetFreezesItBack() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer player = ModTestHost.player();
        // The player's armor and health are saved here and put back in the finally block.
        ItemStack[] worn = new ItemStack[4];
        float health = player.m_21223_();
        String[] pieces = {"scorphelmetfrost", "scorpplatefrost", "scorplegsfrost", "scorpbootsfrost"};
        for (int i = 0; i < 4; i++) {
            worn[i] = player.m_6844_(ARMOR[i]);
            // Equips the whole frost set, one named legacy item per slot, because the freeze back
            // needs all four pieces.
            player.m_8061_(ARMOR[i], new ItemStack(ModItems.LEGACY_ITEMS.get(pieces[i]).get()));
        }
        MoCEntityScorpion scorpion = ModEntities.FROST_SCORPION.get().m_20615_(level);
        // x 1905 keeps the scorpion apart from the creatures the other test places at x 1910 to
        // 1920.
        scorpion.m_6034_(1905, -60, 5);
        level.m_7967_(scorpion);
        try {
            // The sting follows one landed claw hit in three; the player is healed, and past his hurt time, between hits.
            for (int i = 0; i < 60 && !player.m_21023_(MobEffects.f_19597_); i++) {
                player.m_21153_(player.m_21233_());
                player.f_19802_ = 0;
                // The claw must land every time, so a refused hit fails at once instead of quietly
                // using up the 60 tries.
                assertTrue(scorpion.m_7327_(player), "the claw did not land");
            }
            assertTrue(player.m_21023_(MobEffects.f_19597_), "the frost sting never slowed the player");
            assertTrue(scorpion.isPoisoning(), "the sting did not start the tail animation");
            // Every landed hit freezes the attacker: the effect, frozen ticks and 1 point of scorpion_frost damage each.
            assertTrue(scorpion.m_21023_(ModMobEffects.SCORPION_FREEZE.get()), "the frost set did not freeze the scorpion");
            // Only a lower bound is checked, because the number of landed hits before the sting
            // varies.
            assertTrue(scorpion.m_146891_() >= 2, "no frozen ticks on the scorpion");
            assertTrue(scorpion.m_21223_() < scorpion.m_21233_(), "the scorpion took no frost damage");
            // The freeze effect keeps adding frozen ticks while it lasts, faster than they thaw.
            int frozen = scorpion.m_146891_();
            ModTestHost.server().m_5705_();
            assertTrue(scorpion.m_146891_() > frozen, "the freeze effect added no frozen ticks on tick");
        } finally {
            // Cleanup runs even after a failed assertion: the scorpion is removed and the armor,
            // effects, frozen ticks and health are put back.
            scorpion.m_146870_();
            for (int i = 0; i < 4; i++) player.m_8061_(ARMOR[i], worn[i]);
            player.m_21219_();
            player.m_146917_(0);
            player.m_21153_(health);
        }
    }

    @Test
    void silverHurtsWolfFormWerewolvesAndFrostManticoreAndWyvernBitesPassOnTheirEffects() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer player = ModTestHost.player();
        // The held item and health are saved because this test swaps swords and takes bites.
        ItemStack held = player.m_21205_();
        float health = player.m_21223_();
        MoCEntityWerewolf werewolf = spawn(ModEntities.WEREWOLF.get(), level, 1910);
        MoCEntityManticore manticore = spawn(ModEntities.FROST_MANTICORE.get(), level, 1915);
        // The zombie stands one block from the manticore at 1915, so it can be stung.
        Zombie zombie = spawn(EntityType.f_20501_, level, 1916);
        MoCEntityWyvern wyvern = spawn(ModEntities.WYVERN.get(), level, 1920);
        try {
            // Wolf form: a silver sword deals 10 whatever the blow, another sword only 1.
            werewolf.setHumanForm(false);
            // Health is set to 40 after the switch to wolf form, so the reload below must keep a
            // wolf-form value.
            werewolf.m_21153_(40.0F);
            MoCEntityWerewolf reloaded = ModEntities.WEREWOLF.get().m_20615_(level);
            // The werewolf is written to a new tag and read into a fresh werewolf, and 40 must
            // come back.
            reloaded.m_20258_(werewolf.m_20240_(new CompoundTag()));
            assertEquals(40.0F, reloaded.m_21223_(), 0.001F, "a reloaded wolf kept only the human form's health");
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SILVERSWORD.get()));
            // A 2-point blow with the silver sword takes health from 40 to 30, so the sword's 10
            // replaces the blow's amount.
            werewolf.m_6469_(player.m_269291_().m_269075_(player), 2.0F);
            assertEquals(30.0F, werewolf.m_21223_(), 0.001F, "the silver sword did not deal 10");
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42420_));
            // Clearing the hurt time lets the second blow count right after the first.
            werewolf.f_19802_ = 0;
            // A 6-point blow with a wooden sword takes only 1, so health goes from 30 to 29.
            werewolf.m_6469_(player.m_269291_().m_269075_(player), 6.0F);
            assertEquals(29.0F, werewolf.m_21223_(), 0.001F, "a wooden sword did more than 1");

            // A frost manticore's sting (one hit in five) freezes with scorpion_frost damage.
            for (int i = 0; i < 80 && !zombie.m_21023_(ModMobEffects.MANTICORE_FREEZE.get()); i++) {
                zombie.m_21153_(zombie.m_21233_());
                zombie.f_19802_ = 0;
                // The result of the sting is not asserted here. The loop relies only on the
                // zombie, which is healed each round, ending up with the freeze.
                manticore.m_7327_(zombie);
            }
            assertTrue(zombie.m_21023_(ModMobEffects.MANTICORE_FREEZE.get()), "the frost manticore never froze its target");
            assertTrue(zombie.m_146891_() >= 2, "no frozen ticks from the manticore sting");

            // A wild wyvern's bite poisons a player one hit in three.
            for (int i = 0; i < 60 && !player.m_21023_(MobEffects.f_19614_); i++) {
                player.m_21153_(player.m_21233_());
                player.f_19802_ = 0;
                wyvern.m_7327_(player);
            }
            assertTrue(player.m_21023_(MobEffects.f_19614_), "the wyvern bite never poisoned the player");
        } finally {
            werewolf.m_146870_();
            manticore.m_146870_();
            zombie.m_146870_();
            wyvern.m_146870_();
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            player.m_21219_();
            player.m_146917_(0);
            player.m_21153_(health);
        }
    }

    @Test
    void aBeeHitByThePlayerStingsBackAndLetsGoOnceHeTurnsCreative() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer player = ModTestHost.player();
        float health = player.m_21223_();
        // The helper spawns the bee at x 0. It is then moved one block from the player so it can
        // reach him to sting back.
        MoCEntityBee bee = spawn(ModEntities.BEE.get(), level, 0);
        bee.m_6034_(player.m_20185_() + 1.0D, player.m_20186_(), player.m_20189_());
        try {
            // Its owner's hit is borne; a stranger's is paid back.
            bee.setMoCOwnerId(player.m_20148_());
            bee.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
            assertNull(bee.m_5448_(), "the bee turned on its owner");
            // Clearing the owner and the hurt time turns the same hit into one from a stranger.
            bee.setMoCOwnerId(null);
            bee.f_19802_ = 0;
            bee.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
            // Ticks up to 100 times, stopping once the player's health falls below the saved
            // value.
            for (int i = 0; i < 100 && player.m_21223_() >= health; i++) ModTestHost.server().m_5705_();
            assertTrue(player.m_21223_() < health, "the bee never stung back");
            // Sets the same creative flag that TurkeyEggItem checks, then runs one tick; the bee
            // must drop its target within that tick.
            player.m_150110_().f_35937_ = true;
            ModTestHost.server().m_5705_();
            assertNull(bee.m_5448_(), "the bee kept its target after the attack ended");
        } finally {
            // Creative is switched off again so later tests get a player who is not in creative.
            player.m_150110_().f_35937_ = false;
            bee.m_146870_();
            player.m_21153_(health);
        }
    }

    /**
     * Creates the entity, places it at x, y -60, z 30 and adds it to the level.
     */
    private static <T extends Entity> T spawn(EntityType<T> type, ServerLevel level, double x) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, -60, 30);
        level.m_7967_(entity);
        return entity;
    }
}
