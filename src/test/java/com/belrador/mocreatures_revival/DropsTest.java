/*
 * Kills mod mobs with player damage at one point in the overworld, then looks in a fixed box for
 * what they left behind. Undead scorpions must drop string or flesh and release maggots or fly
 * larvae within 30 kills. Undead horses must drop the undead heart within 40 kills. finally
 * discards every entity in the box so the next test starts empty.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityFlyLarva;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityMaggot;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class DropsTest {
    /**
     * A 20 by 14 by 20 box around the kill point (1950, -60, 10), shared by the drop lookups, the
     * parasite count and the cleanup.
     */
    private static final AABB AREA = new AABB(1940, -64, 0, 1960, -50, 20);

    @Test
    void anUndeadScorpionKilledByThePlayerDropsItsLootAndReleasesParasites() {
        ServerLevel level = ModTestHost.server().m_129783_();
        try {
            // Loot and parasite counts are random rolls: kill scorpions until both have shown up.
            for (int i = 0; i < 30 && !(dropped(level, Items.f_42401_, Items.f_42583_) && parasites(level) > 0); i++) {
                killByPlayer(ModEntities.UNDEAD_SCORPION.get().m_20615_(level));
            }
            assertTrue(dropped(level, Items.f_42401_, Items.f_42583_), "no string or flesh from undead scorpions");
            assertTrue(parasites(level) > 0, "no maggot or fly larva came out of an undead scorpion");
        } finally {
            clear(level);
        }
    }

    @Test
    void anUndeadHorseSometimesDropsTheUndeadHeart() {
        ServerLevel level = ModTestHost.server().m_129783_();
        Item heart = ModItems.LEGACY_ITEMS.get("heartundead").get();
        try {
            for (int i = 0; i < 40 && !dropped(level, heart); i++) {
                MoCEntityHorse horse = ModEntities.WILD_HORSE.get().m_20615_(level);
                // Type 23 is set on a wild horse to get the undead horse this test counts kills
                // of.
                horse.setTypeMoC(23);
                killByPlayer(horse);
            }
            assertTrue(dropped(level, heart), "40 undead horses dropped no undead heart");
        } finally {
            clear(level);
        }
    }

    private static void killByPlayer(LivingEntity victim) {
        ServerPlayer player = ModTestHost.player();
        // The victim is placed inside AREA before it is added, so its drops and parasites land
        // where dropped and parasites look.
        victim.m_6034_(1950, -60, 10);
        victim.m_9236_().m_7967_(victim);
        // 10000 damage from the player's attack source, so the death counts as a player kill; the
        // assert checks that the victim died.
        victim.m_6469_(player.m_269291_().m_269075_(player), 10000.0F);
        assertTrue(victim.m_21224_(), victim + " survived");
    }

    private static boolean dropped(ServerLevel level, Item... items) {
        // Returns true at the first item entity whose stack matches any of the given items; with
        // no items it returns false.
        for (ItemEntity drop : level.m_45976_(ItemEntity.class, AREA))
            for (Item item : items) if (drop.m_32055_().m_150930_(item)) return true;
        return false;
    }

    private static int parasites(ServerLevel level) {
        return level.m_45976_(MoCEntityMaggot.class, AREA).size() + level.m_45976_(MoCEntityFlyLarva.class, AREA).size();
    }

    private static void clear(ServerLevel level) {
        // Takes drops, parasites and leftover bodies alike.
        List<Entity> all = level.m_45976_(Entity.class, AREA);
        all.forEach(Entity::m_146870_);
    }
}
