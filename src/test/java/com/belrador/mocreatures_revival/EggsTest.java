/*
 * Exercises the mod's eggs around x 1760, z 10 in the overworld. Placing a komodo egg item must
 * use up exactly one egg and put down one egg entity. That entity must then hatch one komodo
 * within 700 ticks and disappear. Thrown turkey and duck eggs get a searched seed, so their random
 * hatch roll succeeds with exactly one baby. Each test puts the player's hand back, and the throw
 * test also puts back pitch and position. discard() then removes every non-player entity in
 * area().
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.item.MoCEntityEgg;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityDuck;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityKomodo;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityTurkey;
import com.belrador.mocreatures_revival.entity.projectile.TurkeyEggProjectile;
import java.util.List;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class EggsTest {
    /**
     * Column of the komodo egg; the throw spot and area() are laid out from it.
     */
    private static final int X = 1760, Z = 10;

    @Test
    void aPlacedKomodoEggHatchesAKomodo() {
        ServerPlayer player = ModTestHost.player();
        ItemStack held = player.m_21205_();
        ServerLevel level = ModTestHost.server().m_129783_();
        // One below the motion-blocking height, so the click lands on the top face of the topmost
        // solid block.
        BlockPos floor = new BlockPos(X, level.m_6924_(Heightmap.Types.MOTION_BLOCKING, X, Z) - 1, Z);
        try {
            // Two eggs, so one left in hand proves exactly one was used.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.KOMODO_MOCEGG.get(), 2));
            player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(floor), Direction.UP, floor, false));
            assertEquals(1, player.m_21205_().m_41613_(), "the egg item was not used up");
            assertEquals(1, level.m_45976_(MoCEntityEgg.class, area()).size(), "no egg placed");
            List<MoCEntityKomodo> hatched = List.of();
            // Ticks the server up to 700 times and stops as soon as a komodo is in the area.
            for (int i = 0; i < 700 && hatched.isEmpty(); i++) {
                ModTestHost.server().m_5705_();
                hatched = level.m_45976_(MoCEntityKomodo.class, area());
            }
            assertEquals(1, hatched.size(), "nothing hatched");
            assertTrue(level.m_45976_(MoCEntityEgg.class, area()).isEmpty(), "the egg stayed");
        } finally {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            discard();
        }
    }

    @Test
    void thrownTurkeyAndDuckEggsHatchTheirBirdsOnALuckyHit() {
        ServerPlayer player = ModTestHost.player();
        Vec3 home = player.m_20182_();
        float pitch = player.m_146909_();
        ItemStack held = player.m_21205_();
        ServerLevel level = ModTestHost.server().m_129783_();
        // A seed whose first roll of 8 hatches (0) and whose roll of 32 gives one chick, not four.
        long seed = 0;
        // Tries seeds 0, 1, 2 and so on until a java.util.Random passes both checks. About seven
        // seeds in 64 pass (1/8 times 31/32), so the search ends quickly.
        while (true) {
            Random r = new Random(seed);
            if (r.nextInt(8) == 0 && r.nextInt(32) != 0) break;
            seed++;
        }
        try {
            // Twenty blocks east of the komodo column on the surface, still inside area().
            player.m_6034_(X + 20.5D, level.m_6924_(Heightmap.Types.MOTION_BLOCKING, X + 20, Z), Z + 0.5D);
            // Pitch 90 looks straight down, so the egg lands at the player's feet within area().
            player.m_146926_(90.0F);
            assertEquals(1, throwEgg(player, ModItems.TURKEY_EGG.get(), seed, MoCEntityTurkey.class));
            assertEquals(1, throwEgg(player, ModItems.LEGACY_ITEMS.get("duck_egg").get(), seed, MoCEntityDuck.class));
        } finally {
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            player.m_146926_(pitch);
            player.m_6034_(home.f_82479_, home.f_82480_, home.f_82481_);
            discard();
        }
    }

    /** Throws one egg, seeds its random, lets it land and counts the babies of the given kind. */
    private static int throwEgg(ServerPlayer player, net.minecraft.world.item.Item egg, long seed, Class<? extends Entity> baby) {
        ServerLevel level = ModTestHost.server().m_129783_();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(egg));
        player.useItem(InteractionHand.MAIN_HAND);
        assertTrue(player.m_21205_().m_41619_(), "the egg was not thrown");
        List<TurkeyEggProjectile> thrown = level.m_45976_(TurkeyEggProjectile.class, area());
        assertEquals(1, thrown.size(), "no egg in the air");
        // The projectile's random is reseeded before it ticks, so its rolls follow the seed chosen
        // in the test.
        thrown.get(0).m_217043_().m_188584_(seed);
        // Ticks at most 40 times while the projectile is still alive.
        for (int i = 0; i < 40 && thrown.get(0).m_6084_(); i++) ModTestHost.server().m_5705_();
        assertTrue(!thrown.get(0).m_6084_(), "the egg never landed");
        List<? extends Entity> babies = level.m_45976_(baby, area());
        // A baby passes if it has the vanilla baby flag or, as a gradually growing mod mob, is not
        // yet adult.
        babies.forEach(b -> assertTrue(((net.minecraft.world.entity.LivingEntity) b).m_6162_() || isMoCBaby(b), b + " is no baby"));
        return babies.size();
    }

    private static boolean isMoCBaby(Entity entity) {
        return entity instanceof com.belrador.mocreatures_revival.entity.MoCGradualGrowth growth && !growth.isMoCAdult();
    }

    private static AABB area() {
        // Spans x from X-10 to X+35 and z from Z-10 to Z+10 at full build height, covering both
        // the egg spot and the throw spot.
        return new AABB(X - 10, -64, Z - 10, X + 35, 320, Z + 10);
    }

    private static void discard() {
        // Server players are skipped so the test player is never discarded.
        ModTestHost.server().m_129783_().m_6443_(Entity.class, area(), e -> !(e instanceof ServerPlayer)).forEach(Entity::m_146870_);
    }
}
