/*
 * Drives the pet-name screen end to end on the shared client and integrated server. Taming a fox
 * with raw turkey opens a MoCPetNameScreen, the test feeds characters and key codes straight to
 * that screen, and it reads the pet's name back from the server entity. The fox is kept in a field
 * so that cleanUp can discard it, empty the player's hand and close any open screen after each
 * test, because the player, server and client are shared by all tests.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.client.gui.MoCPetNameScreen;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityFox;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.UpdatePetNamePacket;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NamingTest {
    private MoCEntityFox fox;

    @AfterEach
    void cleanUp() {
        // Discarding the fox keeps it out of later tests that use the same world.
        if (fox != null) fox.m_146870_();
        ModTestHost.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // Setting the screen to null closes any name screen a failed assertion left open, so the
        // next test starts with none.
        Minecraft.m_91087_().m_91152_(null);
    }

    @Test
    void tamingOpensTheNameScreenWhoseNameReachesThePetAndANameTagRenamesIt() {
        ServerPlayer player = ModTestHost.player();
        fox = tamedFox();
        Screen screen = Minecraft.m_91087_().f_91080_;
        assertInstanceOf(MoCPetNameScreen.class, screen, "taming opened no name screen");
        type(screen, "Rusty");
        // Code 257 is the key the assertion messages call Enter; it must submit the name and close
        // the screen.
        screen.m_7933_(257, 0, 0);
        assertNull(Minecraft.m_91087_().f_91080_, "screen stayed open after Enter");
        assertEquals("Rusty", fox.m_7770_().getString());
        assertTrue(fox.m_20151_());

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42656_));
        player.m_36157_(fox, InteractionHand.MAIN_HAND);
        screen = Minecraft.m_91087_().f_91080_;
        assertInstanceOf(MoCPetNameScreen.class, screen, "name tag opened no name screen");
        // The rename screen starts out holding the current name, so anything typed is added after
        // Rusty.
        assertEquals("Rusty", box(screen).m_94155_(), "rename screen not filled with the current name");
        // Key 259 must drop the last character: Rusty loses its y, and typing i then gives Rusti.
        screen.m_7933_(259, 0, 0);
        type(screen, "i");
        screen.m_7933_(257, 0, 0);
        assertEquals("Rusti", fox.m_7770_().getString());
        // The held stack must still count 1, so renaming one's own pet leaves the name tag in
        // hand.
        assertEquals(1, player.m_21205_().m_41613_(), "the name tag was used up");
    }

    @Test
    void aRequiredNameCannotBeLeftBlankAndOnlyTheOwnerCanRename() {
        fox = tamedFox();
        Screen screen = Minecraft.m_91087_().f_91080_;
        // Three spaces trim to nothing, so neither Enter nor Escape (256) may close the screen
        // while a name is required.
        type(screen, "   ");
        screen.m_7933_(257, 0, 0);
        screen.m_7933_(256, 0, 0);
        assertSame(screen, Minecraft.m_91087_().f_91080_, "a blank required name closed the screen");
        type(screen, "X");
        screen.m_7933_(256, 0, 0);
        assertNull(Minecraft.m_91087_().f_91080_, "Escape did not close a named screen");
        // The box now holds three spaces followed by X, and the saved name is X, so the spaces are
        // trimmed before the name reaches the pet.
        assertEquals("X", fox.m_7770_().getString(), "the name was not trimmed");

        fox.setMoCOwnerId(UUID.randomUUID());
        // After the owner becomes a random id, the server must refuse this rename packet sent from
        // the client.
        ModNetworking.CHANNEL.sendToServer(new UpdatePetNamePacket(fox.m_19879_(), "Stolen", "Fox"));
        assertEquals("X", fox.m_7770_().getString(), "a stranger renamed the pet");
        ModTestHost.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42656_));
        ModTestHost.player().m_36157_(fox, InteractionHand.MAIN_HAND);
        // A name tag used on someone else's pet must not even open the screen.
        assertNull(Minecraft.m_91087_().f_91080_, "a stranger's name tag opened the rename screen");
        assertFalse(fox.m_7770_().getString().contains("Stolen"));
    }

    private static MoCEntityFox tamedFox() {
        ServerLevel level = ModTestHost.server().m_129783_();
        MoCEntityFox fox = ModEntities.FOX.get().m_20615_(level);
        // A spot of its own keeps this fox apart from entities placed by other test classes.
        fox.m_6034_(1340.5D, 64.0D, 20.5D);
        level.m_7967_(fox);
        ServerPlayer player = ModTestHost.player();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TURKEYRAW.get()));
        // Feeding raw turkey from the main hand tames the fox and opens the name screen the tests
        // then read; the hand is emptied afterwards so later interactions start bare.
        player.m_36157_(fox, InteractionHand.MAIN_HAND);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertTrue(fox.isMoCOwnedBy(player));
        return fox;
    }

    private static void type(Screen screen, String text) {
        // Sends one typed-character call per char with no modifiers.
        for (char c : text.toCharArray()) screen.m_5534_(c, 0);
    }

    private static EditBox box(Screen screen) {
        // Takes the first EditBox among the screen's children and throws if there is none.
        return (EditBox) screen.m_6702_().stream().filter(EditBox.class::isInstance).findFirst().orElseThrow();
    }
}
