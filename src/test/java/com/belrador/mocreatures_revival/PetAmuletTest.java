/*
 * Runs pets through the pet amulets. Interacting with one's own pet while holding an empty amulet
 * takes the pet out of the world and swaps a full amulet into the hand. Using the full amulet
 * brings the empty one back and releases the pet beside the player. The spawned list and
 * playerHome are instance state that cleanUp reads after each test to discard every entity made or
 * found and to move the player back.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityFox;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PetAmuletTest {
    /**
     * Holds every entity spawned or released in the current test. JUnit makes a new instance for
     * each test, so the list starts empty every time.
     */
    private final List<Entity> spawned = new ArrayList<>();
    private Vec3 playerHome;

    @AfterEach
    void cleanUp() {
        ServerPlayer player = ModTestHost.player();
        spawned.forEach(Entity::m_146870_);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // Null when a test never moved the player; the second test sets it only just before it
        // moves the player.
        if (playerHome != null) player.m_6034_(playerHome.f_82479_, playerHome.f_82480_, playerHome.f_82481_);
    }

    @Test
    void anAmuletCapturesAnOwnPetAndReleasesItWithItsNameAndHealthAtThePlayer() {
        ServerPlayer player = ModTestHost.player();
        playerHome = player.m_20182_();
        // Moves the player to a spot of its own, so the release lands away from other tests'
        // entities.
        player.m_6034_(1440.5D, 64.0D, 80.5D);
        MoCEntityFox fox = spawn(ModEntities.FOX.get().m_20615_(level()), 1444);
        fox.setMoCTamed(true);
        fox.setMoCOwnerId(player.m_20148_());
        fox.m_6593_(Component.m_237113_("Amber"));
        // The name Amber and health 5 are set so the released fox can show that both were kept.
        fox.m_21153_(5.0F);
        player.m_21008_(InteractionHand.MAIN_HAND, amulet("petamulet"));
        player.m_36157_(fox, InteractionHand.MAIN_HAND);
        assertTrue(fox.m_213877_(), "the fox was not taken into the amulet");
        assertSame(ModItems.PET_AMULET_STORED.get(), player.m_21205_().m_41720_(), "no full amulet in hand");

        // Using the full amulet without targeting anything is what releases the pet.
        player.useItem(InteractionHand.MAIN_HAND);
        assertSame(ModItems.LEGACY_ITEMS.get("petamulet").get(), player.m_21205_().m_41720_(), "the empty amulet did not come back");
        MoCEntityFox back = released(MoCEntityFox.class);
        assertEquals("Amber", back.m_7770_().getString());
        assertEquals(5.0F, back.m_21223_());
        assertTrue(back.isMoCOwnedBy(player), "the released fox lost its owner");
        // An x of 1440.5 is the player's spot set above, not the fox's old 1444.5, so the pet was
        // released at the player.
        assertEquals(1440.5D, back.m_20185_(), 0.01D);
    }

    @Test
    void strangersPetsAndWildOnesStayOutAndSpecialHorsesGoIntoTheirOwnAmulet() {
        ServerPlayer player = ModTestHost.player();
        MoCEntityFox wild = spawn(ModEntities.FOX.get().m_20615_(level()), 1450);
        MoCEntityFox other = spawn(ModEntities.FOX.get().m_20615_(level()), 1452);
        other.setMoCTamed(true);
        other.setMoCOwnerId(UUID.randomUUID());
        // A wild fox and a fox owned by a random id must both be refused; each try gets a fresh
        // amulet in hand.
        for (MoCEntityFox fox : List.of(wild, other)) {
            player.m_21008_(InteractionHand.MAIN_HAND, amulet("petamulet"));
            player.m_36157_(fox, InteractionHand.MAIN_HAND);
            assertFalse(fox.m_213877_(), "the amulet took a fox that is not the player's pet");
        }

        MoCEntityHorse bones = spawn(ModEntities.WILD_HORSE.get().m_20615_(level()), 1456);
        // Type 26 is set so the released horse can show that its type came through the amulet
        // unchanged.
        bones.setTypeMoC(26);
        // The horse is tamed but given no owner, and the bone amulet must still take it.
        bones.setMoCTamed(true);
        player.m_21008_(InteractionHand.MAIN_HAND, amulet("amuletbone"));
        player.m_36157_(bones, InteractionHand.MAIN_HAND);
        assertTrue(bones.m_213877_(), "the skeleton horse was not taken");
        assertSame(ModItems.LEGACY_ITEMS.get("amuletbonefull").get(), player.m_21205_().m_41720_());
        // playerHome is set here rather than at the start, so cleanUp only moves the player when
        // this test has moved it.
        playerHome = player.m_20182_();
        player.m_6034_(1458.5D, 64.0D, 80.5D);
        player.useItem(InteractionHand.MAIN_HAND);
        assertSame(ModItems.LEGACY_ITEMS.get("amuletbone").get(), player.m_21205_().m_41720_(), "the bone amulet did not come back empty");
        assertEquals(26, released(MoCEntityHorse.class).getTypeMoC());
    }

    private <T extends Entity> T released(Class<T> type) {
        Vec3 at = ModTestHost.player().m_20182_();
        // Searches a box reaching one block out on x and z, one block below and two above the
        // player's feet. Only entities not yet removed are kept, so the captured originals are
        // skipped.
        List<T> found = level().m_6443_(type, new AABB(at.f_82479_ - 1, at.f_82480_ - 1, at.f_82481_ - 1,
                at.f_82479_ + 1, at.f_82480_ + 2, at.f_82481_ + 1), e -> !e.m_213877_());
        // Exactly one match is allowed: a second pet of the same type near the player also fails
        // the test.
        assertEquals(1, found.size(), "released pet not at the player");
        // The found pet joins the list so cleanUp discards it.
        spawned.add(found.get(0));
        return found.get(0);
    }

    private static ItemStack amulet(String name) {
        return new ItemStack(ModItems.LEGACY_ITEMS.get(name).get());
    }

    private static ServerLevel level() { return ModTestHost.server().m_129783_(); }

    private <T extends Entity> T spawn(T entity, int x) {
        assertNotNull(entity);
        // All spawns share y 64 and z 84.5; x comes from the test, plus half a block to centre the
        // entity on its block.
        entity.m_6034_(x + 0.5D, 64.0D, 84.5D);
        level().m_7967_(entity);
        spawned.add(entity);
        return entity;
    }
}
