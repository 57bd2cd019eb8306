/*
 * Checks creature rules at y -60 around x 1960 to 1997. A mod spawn egg used on an iguana does
 * nothing, and iguanas can be targeted only by komodos and snakes of a bold type. A snake's bite
 * ends on the server, undead crabs carry only baby zombies, and manticores pick up skeletons.
 * Spawned entities are tracked in a list or found by area, and are removed in finally.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityManticore;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityUndeadCrab;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityIguana;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityKomodo;
import com.belrador.mocreatures_revival.entity.passive.MoCEntitySnake;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class CreatureRulesTest {
    @Test
    void theModsSpawnEggsDoNothingOnACreature() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer player = ModTestHost.player();
        ItemStack held = player.m_21205_();
        MoCEntityIguana iguana = spawn(ModEntities.IGUANA.get(), level, 1960, 10);
        // Spans x 1955 to 1965 and z 5 to 15 around the iguana at 1960, 10, from y -64 to -50.
        AABB area = new AABB(1955, -64, 5, 1965, -50, 15);
        try {
            ItemStack egg = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(MoCreaturesRevival.MODID, "iguana_spawn_egg")));
            player.m_21008_(InteractionHand.MAIN_HAND, egg);
            // The click must be handled, yet the egg count stays 1 and area holds one iguana, so
            // no baby was spawned.
            assertTrue(player.m_36157_(iguana, InteractionHand.MAIN_HAND).m_19077_(), "the click was not consumed");
            assertEquals(1, egg.m_41613_(), "the egg was used up");
            assertEquals(1, level.m_45976_(MoCEntityIguana.class, area).size(), "the egg brought a baby iguana");
        } finally {
            // Removes every iguana in area, including any the egg would have made.
            level.m_45976_(MoCEntityIguana.class, area).forEach(Entity::m_146870_);
            player.m_21008_(InteractionHand.MAIN_HAND, held);
        }
    }

    @Test
    void iguanasArePreyOnlyForKomodosAndBoldSnakes() {
        ServerLevel level = ModTestHost.server().m_129783_();
        List<Entity> spawned = new ArrayList<>();
        try {
            MoCEntityIguana iguana = track(spawned, spawn(ModEntities.IGUANA.get(), level, 1970, 10));
            MoCEntitySnake shy = track(spawned, spawn(ModEntities.SNAKE.get(), level, 1971, 10));
            // In this test types 1 and 2 act shy and type 5 acts bold.
            shy.setSnakeType(1);
            MoCEntitySnake bold = track(spawned, spawn(ModEntities.SNAKE.get(), level, 1972, 10));
            bold.setSnakeType(5);
            MoCEntityKomodo komodo = track(spawned, spawn(ModEntities.KOMODO_DRAGON.get(), level, 1973, 10));
            Zombie zombie = track(spawned, spawn(EntityType.f_20501_, level, 1974, 10));
            // Every hunter is told to target the iguana, and only the bold snake and the komodo
            // may keep it.
            shy.m_6710_(iguana);
            zombie.m_6710_(iguana);
            bold.m_6710_(iguana);
            komodo.m_6710_(iguana);
            assertNull(shy.m_5448_(), "a scared snake hunts the iguana");
            assertNull(zombie.m_5448_(), "a zombie hunts the iguana");
            assertSame(iguana, bold.m_5448_(), "a bold snake may not hunt the iguana");
            assertSame(iguana, komodo.m_5448_(), "a komodo may not hunt the iguana");
            // Once a snake turns shy, the stale target is dropped on its next tick.
            bold.setSnakeType(2);
            ModTestHost.server().m_5705_();
            assertNull(bold.m_5448_(), "a snake that turned shy kept hunting the iguana");
            // A bite ends on the server too, so the synced flag clears and the next bite is sent.
            bold.m_7327_(iguana);
            // Ten ticks are allowed for the bite to end before isBiting is checked.
            for (int i = 0; i < 10; i++) ModTestHost.server().m_5705_();
            assertFalse(bold.isBiting(), "the snake's bite never ended on the server");
        } finally {
            spawned.forEach(Entity::m_146870_);
        }
    }

    @Test
    void undeadCrabsCarryOnlyBabyZombiesAndManticoresPickUpSkeletons() {
        ServerLevel level = ModTestHost.server().m_129783_();
        List<Entity> spawned = new ArrayList<>();
        try {
            MoCEntityUndeadCrab crab = track(spawned, spawn(ModEntities.UNDEAD_CRAB.get(), level, 1980, 10));
            Zombie adult = track(spawned, spawn(EntityType.f_20501_, level, 1980, 11));
            Zombie baby = track(spawned, spawn(EntityType.f_20501_, level, 1980, 12));
            baby.m_6863_(true);
            // m_20329_ reports whether the ride began, so an adult must be refused and a baby
            // accepted.
            assertFalse(adult.m_20329_(crab), "an adult zombie rode the undead crab");
            assertTrue(baby.m_20329_(crab), "a baby zombie could not ride the undead crab");
            assertSame(crab, baby.m_20202_());

            MoCEntityManticore manticore = track(spawned, spawn(ModEntities.MANTICORE.get(), level, 1995, 10));
            Skeleton skeleton = track(spawned, spawn(EntityType.f_20524_, level, 1997, 10));
            // The manticore looks for a rider about once in 200 ticks.
            for (int i = 0; i < 3000 && skeleton.m_20202_() == null; i++) {
                // Both are put back in place every tick so wandering cannot part them. 3000 ticks
                // allow about 15 of the rider checks that come once in 200 ticks.
                manticore.m_6034_(1995, -60, 10);
                skeleton.m_6034_(1997, -60, 10);
                ModTestHost.server().m_5705_();
            }
            assertSame(manticore, skeleton.m_20202_(), "the manticore never picked up the skeleton");
        } finally {
            spawned.forEach(Entity::m_146870_);
        }
    }

    /**
     * Creates the entity, places it at x, y -60, z and adds it to the level.
     */
    private static <T extends Entity> T spawn(EntityType<T> type, ServerLevel level, double x, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, -60, z);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Adds the entity to the list and returns it, so one expression both spawns and tracks it for
     * removal in finally.
     */
    private static <T extends Entity> T track(List<Entity> list, T entity) {
        list.add(entity);
        return entity;
    }
}
