/*
 * Checks taming on the shared test server: species-specific food, perfume with bees, ultra
 * fragrance on peaceful versus hostile mobs, how tamed and wild raccoons answer a hit, and a bird
 * eating dropped seeds. spawn() puts each mob at its own x on z 10.5 and records it in the spawned
 * list, which the @AfterEach method discards; JUnit makes a fresh instance per test method by
 * default, so that list holds only the current test's entities. The clean-up also empties the
 * player's main hand, and feed() is the click-with-food step shared by the food tests.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.MoCUltraPets;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBird;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityFox;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityIguana;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityRaccoon;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TamingTest {
    /**
     * Entities added here by spawn() and by the bird test are discarded after each test.
     */
    private final List<Entity> spawned = new ArrayList<>();

    @AfterEach
    void cleanUp() {
        spawned.forEach(Entity::m_146870_);
        ServerPlayer player = ModTestHost.player();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_21219_();
        net.minecraft.client.Minecraft.m_91087_().m_91152_(null);
    }

    @Test
    void eachSpeciesTamesByItsOwnFoodForTheFeederButNotByOtherFood() {
        ServerPlayer player = ModTestHost.player();
        // Mobs sit 4 blocks apart along x from 1300, so each test's mobs stand apart.
        MoCEntityFox fox = spawn(ModEntities.FOX, 1300);
        // Wheat comes first and must leave the fox untamed; the turkey that follows must tame it.
        feed(fox, new ItemStack(Items.f_42405_));
        assertFalse(fox.isMoCTamed(), "wheat tamed a fox");
        feed(fox, new ItemStack(ModItems.TURKEYRAW.get()));
        MoCEntityIguana iguana = spawn(ModEntities.IGUANA, 1304);
        feed(iguana, new ItemStack(Items.f_42410_));
        // Both pets must end tamed and owned by the player who fed them.
        for (MoCTameablePet pet : List.<MoCTameablePet>of(fox, iguana)) {
            assertTrue(pet.isMoCTamed(), pet + " not tamed by its food");
            assertTrue(pet.isMoCOwnedBy(player), pet + " not owned by its feeder");
        }
    }

    @Test
    void perfumeLetsBeesBeTamedOnlyWhileItsFragranceLasts() {
        ServerPlayer player = ModTestHost.player();
        Mob bee = spawn(ModEntities.BEE, 1308);
        // A click before any perfume must leave the bee untamed.
        player.m_36157_(bee, InteractionHand.MAIN_HAND);
        assertFalse(((MoCTameablePet) bee).isMoCTamed(), "tamed without perfume");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PERFUME.get()));
        // Using the single perfume must grant FRAGRANCE and leave a glass bottle in the hand.
        player.useItem(InteractionHand.MAIN_HAND);
        assertTrue(player.m_21023_(ModMobEffects.FRAGRANCE.get()), "perfume gave no fragrance");
        assertTrue(player.m_21205_().m_150930_(Items.f_42590_), "no bottle back for the last perfume");
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // With the fragrance active, an empty-hand click makes the player the bee's owner.
        player.m_36157_(bee, InteractionHand.MAIN_HAND);
        assertTrue(((MoCTameablePet) bee).isMoCOwnedBy(player), "perfumed click did not tame the bee");
    }

    @Test
    void ultraFragranceTamesPeacefulMobsThatThenSpareTheirOwnerButNotHostileOnes() {
        ServerPlayer player = ModTestHost.player();
        // Ultra fragrance is given for 200 ticks, far longer than the two clicks that follow.
        player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(ModMobEffects.ULTRA_FRAGRANCE.get(), 200));
        Mob deer = spawn(ModEntities.DEER, 1312);
        Mob ogre = spawn(ModEntities.GREEN_OGRE, 1316);
        player.m_36157_(deer, InteractionHand.MAIN_HAND);
        player.m_36157_(ogre, InteractionHand.MAIN_HAND);
        assertTrue(MoCUltraPets.isUltraTamed(deer), "ultra fragrance did not tame the deer");
        assertTrue(MoCUltraPets.petFor(deer).isMoCOwnedBy(player));
        // The ogre was clicked under the same effect and must not gain ultra taming.
        assertFalse(MoCUltraPets.hasUltraTaming(ogre), "a hostile ogre was tamed");
        // Asking the ultra pet to target its owner must leave its target null.
        deer.m_6710_(player);
        assertNull(deer.m_5448_(), "ultra pet targets a player");
        float health = player.m_21223_();
        // A mob-attack damage source from the deer must be refused by the player's hurt call and
        // leave health unchanged.
        assertFalse(player.m_6469_(deer.m_269291_().m_269333_(deer), 2.0F), "ultra pet hurt its owner");
        assertEquals(health, player.m_21223_());
    }

    @Test
    void aTamedPetDoesNotTurnOnItsOwnerWhenHitButAWildOneDoes() {
        ServerPlayer player = ModTestHost.player();
        MoCEntityRaccoon tame = spawn(ModEntities.RACCOON, 1320);
        MoCEntityRaccoon wild = spawn(ModEntities.RACCOON, 1324);
        // Both raccoons are raised to their max age before the tame one is fed turkey.
        tame.setMoCAge(tame.getMoCMaxAge());
        wild.setMoCAge(wild.getMoCMaxAge());
        feed(tame, new ItemStack(ModItems.TURKEYRAW.get()));
        assertTrue(tame.isMoCOwnedBy(player));
        // Each raccoon takes 1.0 damage from a player-attack source by the same player; only the
        // wild one must then target the player.
        tame.m_6469_(tame.m_269291_().m_269075_(player), 1.0F);
        wild.m_6469_(wild.m_269291_().m_269075_(player), 1.0F);
        assertNull(tame.m_5448_(), "tamed raccoon turned on its owner");
        assertSame(player, wild.m_5448_(), "wild raccoon did not fight back");
    }

    @Test
    void seedsAPlayerDropsNearAWildBirdAreEatenAndTameItForThatPlayer() {
        ServerPlayer player = ModTestHost.player();
        Vec3 home = player.m_20182_();
        ServerLevel level = ModTestHost.server().m_129783_();
        // The column's MOTION_BLOCKING height puts bird and player on the surface instead of the
        // fixed y 64 that spawn() uses.
        int groundY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, 1330, 10);
        MoCEntityBird bird = spawn(ModEntities.BIRD, 1330);
        bird.m_6034_(1330.5D, groundY, 10.5D);
        try {
            // Four blocks west of the bird, looking east at it.
            player.m_6034_(1326.5D, groundY, 10.5D);
            player.m_146922_(-90.0F);
            player.m_146926_(0.0F);
            // Three seeds are dropped as one item entity, which is recorded in spawned for
            // clean-up.
            ItemEntity seeds = player.m_36176_(new ItemStack(Items.f_42404_, 3), false);
            spawned.add(seeds);
            // Ticks for up to 200 ticks, stopping at the first one where the bird is tamed; a
            // count of 2 left then means one of the three seeds was eaten.
            for (int i = 0; i < 200 && !bird.isMoCTamed(); i++) ModTestHost.server().m_5705_();
            assertTrue(bird.isMoCOwnedBy(player), "the bird did not take the dropper as owner");
            assertEquals(2, seeds.m_32055_().m_41613_(), "the bird did not eat exactly one seed");
        } finally {
            player.m_6034_(home.f_82479_, home.f_82480_, home.f_82481_);
        }
    }

    /**
     * Puts the food in the main hand, clicks the mob, then empties the hand so leftover food
     * cannot reach a later click.
     */
    private void feed(Mob mob, ItemStack food) {
        ServerPlayer player = ModTestHost.player();
        player.m_21008_(InteractionHand.MAIN_HAND, food);
        player.m_36157_(mob, InteractionHand.MAIN_HAND);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    @SuppressWarnings("unchecked")
    private <T extends Mob> T spawn(RegistryObject<? extends EntityType<?>> type, int x) {
        ServerLevel level = ModTestHost.server().m_129783_();
        T mob = (T) type.get().m_20615_(level);
        mob.m_6034_(x + 0.5D, 64.0D, 10.5D);
        level.m_7967_(mob);
        spawned.add(mob);
        return mob;
    }
}
