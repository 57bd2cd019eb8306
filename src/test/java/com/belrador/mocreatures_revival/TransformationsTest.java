/*
 * Checks that undead essence, used by the owner on a tamed horse or a tamed crab, does nothing at
 * once and transforms the creature after 110 server ticks. The horse changes its type in place,
 * while the crab is removed and a separate undead crab entity takes its place with the same owner.
 * Each test spawns its creature at its own far x coordinate, remembers the player's held stack,
 * and in finally discards what it spawned and gives the held stack back.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityCrab;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityUndeadCrab;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class TransformationsTest {
    @Test
    void undeadEssenceTurnsAnOwnedHorseUndeadAfterTheTransformation() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer player = ModTestHost.player();
        ItemStack held = player.m_21205_();
        MoCEntityHorse horse = ModEntities.WILD_HORSE.get().m_20615_(level);
        horse.m_6034_(1920, -60, 10);
        level.m_7967_(horse);
        // The horse starts from type 1, so the asserts before and after the ticks compare against
        // a known value rather than whatever the spawn picked.
        horse.setTypeMoC(1);
        horse.setMoCTamed(true);
        horse.setMoCOwnerId(player.m_20148_());
        try {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.LEGACY_ITEMS.get("essenceundead").get()));
            // The interaction has to report that it consumed the action; a pass result means the
            // horse ignored the essence.
            assertTrue(player.m_36157_(horse, InteractionHand.MAIN_HAND).m_19077_(), "the horse refused the essence");
            // Using the essence swaps the held stack for a glass bottle.
            assertTrue(player.m_21205_().m_150930_(Items.f_42590_), "the essence left no bottle: " + player.m_21205_());
            // The type is checked right after use to prove the change is deferred to a later tick,
            // not done inside the interaction.
            assertEquals(1, horse.getTypeMoC(), "the type changed before the transformation ran");
            // 110 ticks are run so the delayed transformation has time to fire before the type is
            // read.
            for (int i = 0; i < 110; i++) ModTestHost.server().m_5705_();
            assertEquals(23, horse.getTypeMoC(), "an ordinary horse did not become undead");
        } finally {
            horse.m_146870_();
            player.m_21008_(InteractionHand.MAIN_HAND, held);
        }
    }

    @Test
    void undeadEssenceReplacesAnOwnedCrabByAnUndeadCrabThatKeepsItsOwner() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer player = ModTestHost.player();
        ItemStack held = player.m_21205_();
        MoCEntityCrab crab = ModEntities.CRAB.get().m_20615_(level);
        crab.m_6034_(1930, -60, 10);
        level.m_7967_(crab);
        crab.setMoCTamed(true);
        crab.setMoCOwnerId(player.m_20148_());
        // Wide enough for the crab to wander while it changes.
        AABB area = new AABB(1905, -64, -15, 1955, -50, 35);
        try {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.LEGACY_ITEMS.get("essenceundead").get()));
            assertTrue(player.m_36157_(crab, InteractionHand.MAIN_HAND).m_19077_(), "the crab refused the essence");
            for (int i = 0; i < 110; i++) ModTestHost.server().m_5705_();
            // The original crab must be marked removed, not just changed, because a different
            // entity replaces it.
            assertTrue(crab.m_213877_(), "the crab is still there");
            // The replacement is a new entity, so it is found by searching the area rather than
            // through the crab reference.
            List<MoCEntityUndeadCrab> undead = level.m_45976_(MoCEntityUndeadCrab.class, area);
            // Exactly one is required, so a transformation that spawned twice would also fail
            // here.
            assertEquals(1, undead.size(), "no single undead crab took its place");
            assertEquals("mo_creatures_revival:undead_crab", String.valueOf(net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(undead.get(0).m_6095_())));
            assertTrue(undead.get(0).isMoCTamed() && player.m_20148_().equals(undead.get(0).getMoCOwnerId()), "the undead crab lost its owner");
        } finally {
            crab.m_146870_();
            // Any undead crab left in the area is discarded as well, so a later test searching
            // nearby does not find this one.
            level.m_45976_(MoCEntityUndeadCrab.class, area).forEach(e -> e.m_146870_());
            player.m_21008_(InteractionHand.MAIN_HAND, held);
        }
    }
}
