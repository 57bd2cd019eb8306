package com.belrador.mocreatures_revival.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.belrador.mocreatures_revival.MoCClientConfig;
import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModTestHost;
import com.belrador.mocreatures_revival.client.gui.MoCPetNameScreen;
import com.belrador.mocreatures_revival.client.gui.MoCSettingsScreen;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.loading.ClientModLoader;
import org.junit.jupiter.api.Test;

class ScreensTest {
    @Test
    void theNameScreenRenamesTheOwnPetAndTheSettingsScreenTogglesTheConfig() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer player = ModTestHost.player();
        Minecraft mc = Minecraft.m_91087_();
        Mob kitty = ModEntities.KITTY.get().m_20615_(level);
        kitty.m_7678_(2520, 64, 20, 0, 0);
        level.m_7967_(kitty);
        ((MoCTameablePet) kitty).setMoCTamed(true);
        ((MoCTameablePet) kitty).setMoCOwnerId(player.m_20148_());
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42656_));
        try {
            // A name tag on the own pet opens the name screen on the client; typing and Enter rename it.
            player.m_36157_(kitty, InteractionHand.MAIN_HAND);
            MoCPetNameScreen nameScreen = assertInstanceOf(MoCPetNameScreen.class, mc.f_91080_);
            while (!((net.minecraft.client.gui.components.EditBox) nameScreen.m_7222_()).m_94155_().isEmpty()) nameScreen.m_7933_(259, 0, 0);
            for (char c : "Whiskers".toCharArray()) nameScreen.m_5534_(c, 0);
            nameScreen.m_7933_(257, 0, 0);
            assertEquals(null, mc.f_91080_);
            assertEquals("Whiskers", kitty.m_7770_().getString());

            // The mod's config screen is the settings screen; a toggle flips and saves its value, Done goes back.
            Screen parent = new Screen(Component.m_237113_("Mods")) {};
            mc.m_91152_(parent);
            mc.m_91152_(ClientModLoader.configScreenFactory.screenFunction().apply(mc, parent));
            Screen settings = assertInstanceOf(MoCSettingsScreen.class, mc.f_91080_);
            boolean legacy = MoCClientConfig.LEGACY_SCORPION_MODELS.get();
            try {
                Button toggle = button(settings, "Legacy scorpion models");
                click(settings, toggle);
                assertNotEquals(legacy, MoCClientConfig.LEGACY_SCORPION_MODELS.get());
                assertEquals("Legacy scorpion models: " + (legacy ? "OFF" : "ON"), toggle.m_6035_().getString());
                click(settings, button(settings, "Done"));
                assertSame(parent, mc.f_91080_);
            } finally {
                MoCClientConfig.LEGACY_SCORPION_MODELS.set(legacy);
            }
        } finally {
            mc.m_91152_(null);
            player.m_21008_(InteractionHand.MAIN_HAND, held);
            kitty.m_146870_();
        }
    }

    private static void click(Screen screen, Button button) {
        screen.m_6375_(button.m_252754_() + 1, button.m_252907_() + 1, 0);
    }

    private static Button button(Screen screen, String label) {
        for (GuiEventListener child : screen.m_6702_()) {
            if (child instanceof Button button && button.m_6035_().getString().startsWith(label)) return button;
        }
        throw new AssertionError("no button " + label);
    }
}
