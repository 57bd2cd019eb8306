/*
 * Checks what happens to pets when they die or a scroll is used on them, and that a freed wyvern
 * drops its saddle. The fox helper spawns a fox and, when asked, tames it with raw turkey, closes
 * the name screen that taming opens and ticks the server once before checking that the fox has a
 * name. cleanUp discards the foxes, empties the hand, clears the creative flag and closes any
 * screen, because the player, client and world are shared by every test.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityFox;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityWyvern;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PetDeathNoticeAndScrollsTest {
    private final List<MoCEntityFox> spawned = new ArrayList<>();

    @AfterEach
    void cleanUp() {
        spawned.forEach(MoCEntityFox::m_146870_);
        ServerPlayer player = ModTestHost.player();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // Creative is set off outright rather than restored, so any test that turns it on is
        // undone.
        player.m_150110_().f_35937_ = false;
        Minecraft.m_91087_().m_91152_(null);
    }

    @Test
    void theOwnerIsToldWhenATamedPetDiesButNotForAWildOne() {
        ServerPlayer player = ModTestHost.player();
        MoCEntityFox pet = fox(1360, true);
        MoCEntityFox wild = fox(1364, false);
        // Messages are counted before the kills, so only messages added by these deaths are
        // compared.
        int told = player.messages().size();
        // 1000 damage goes far beyond a fox's health, so one hit kills. The wild fox dies first to
        // show that a death without an owner sends nothing.
        wild.m_6469_(wild.m_269291_().m_269264_(), 1000.0F);
        assertEquals(told, player.messages().size(), "the death of a wild fox was reported");
        pet.m_6469_(pet.m_269291_().m_269264_(), 1000.0F);
        assertTrue(pet.m_21224_(), "the pet did not die");
        // Exactly one more message, so the notice must not be sent twice for one death.
        assertEquals(told + 1, player.messages().size(), "the owner was not told of the pet's death");
    }

    @Test
    void scrollsFreeOrDisownOnlyPetsThePlayerMayChange() {
        ServerPlayer player = ModTestHost.player();
        MoCEntityFox freed = fox(1368, true);
        scroll(freed, "scrolloffreedom");
        assertFalse(freed.isMoCTamed(), "freedom scroll left the pet tamed");
        assertNull(freed.getMoCOwnerId());
        // The name is checked for null: freeing removes the name that taming gave the fox.
        assertNull(freed.m_7770_(), "freedom scroll left the pet's name");
        // The scroll stack must be empty after its one use.
        assertTrue(player.m_21205_().m_41619_(), "the scroll was not used up");

        MoCEntityFox sold = fox(1372, true);
        scroll(sold, "scrollofsale");
        assertTrue(sold.isMoCTamed(), "sale scroll untamed the pet");
        // A sale scroll keeps the pet tamed but removes its owner, unlike freedom, which also
        // untames it.
        assertNull(sold.getMoCOwnerId(), "sale scroll kept the owner");

        MoCEntityFox other = fox(1376, true);
        UUID stranger = UUID.randomUUID();
        // A random owner turns this pet into a stranger's without taming it again.
        other.setMoCOwnerId(stranger);
        scroll(other, "scrolloffreedom");
        assertTrue(other.isMoCTamed(), "a freedom scroll freed a stranger's pet");
        // A refused scroll stays in hand with its count of 1 unchanged.
        assertEquals(1, player.m_21205_().m_41613_(), "a refused scroll was used up");
        scroll(other, "scrollofowner");
        assertEquals(stranger, other.getMoCOwnerId(), "owner scroll worked without rights");
        // With creative on, the same owner scroll that was refused above must now clear the owner
        // while the pet stays tamed; cleanUp turns creative off again.
        player.m_150110_().f_35937_ = true;
        scroll(other, "scrollofowner");
        assertNull(other.getMoCOwnerId(), "owner scroll failed in creative");
        assertTrue(other.isMoCTamed());
    }

    @Test
    void aFreedWyvernDropsItsSaddle() {
        ServerPlayer player = ModTestHost.player();
        ServerLevel level = ModTestHost.server().m_129783_();
        MoCEntityWyvern wyvern = ModEntities.WYVERN.get().m_20615_(level);
        wyvern.m_6034_(1380.5D, 64.0D, 30.5D);
        level.m_7967_(wyvern);
        try {
            wyvern.setMoCTamed(true);
            wyvern.setMoCOwnerId(player.m_20148_());
            // Tamed, owned and rideable, so freeing must undo all of these and drop the saddle.
            wyvern.setRideable(true);
            scroll(wyvern, "scrolloffreedom");
            assertFalse(wyvern.isMoCTamed() || wyvern.getIsRideable(), "the freed wyvern kept its owner or saddle");
            // Looks for a dropped saddle within 2 blocks of the wyvern's box.
            assertTrue(level.m_45976_(ItemEntity.class, wyvern.m_20191_().m_82400_(2.0D)).stream()
                    .anyMatch(item -> item.m_32055_().m_150930_(Items.f_42450_)), "no saddle was dropped");
        } finally {
            // Removes every item entity in that same box, saddle included, so none is left for
            // later tests.
            level.m_45976_(ItemEntity.class, wyvern.m_20191_().m_82400_(2.0D)).forEach(ItemEntity::m_146870_);
            wyvern.m_146870_();
        }
    }

    private static void scroll(Entity pet, String name) {
        ServerPlayer player = ModTestHost.player();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.LEGACY_ITEMS.get(name).get()));
        // Each scroll is applied by interacting with the pet while it is held in the main hand.
        player.m_36157_(pet, InteractionHand.MAIN_HAND);
    }

    private MoCEntityFox fox(int x, boolean tamed) {
        ServerLevel level = ModTestHost.server().m_129783_();
        MoCEntityFox fox = ModEntities.FOX.get().m_20615_(level);
        // Each fox gets its own x at z 30.5, so the foxes in one test stay apart.
        fox.m_6034_(x + 0.5D, 64.0D, 30.5D);
        level.m_7967_(fox);
        spawned.add(fox);
        if (tamed) {
            ServerPlayer player = ModTestHost.player();
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TURKEYRAW.get()));
            player.m_36157_(fox, InteractionHand.MAIN_HAND);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // Taming opens the name screen, and closing it here keeps it from catching input in
            // later steps.
            Minecraft.m_91087_().m_91152_(null);
            assertTrue(fox.isMoCOwnedBy(player));
            // One server tick runs before the name check, and the name must be there afterwards.
            ModTestHost.server().m_5705_();
            assertTrue(fox.m_8077_(), "a tamed pet got no name");
        }
        return fox;
    }
}
