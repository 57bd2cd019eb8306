/*
 * Opens the mod's config screen the way a mods list would, through the registered config screen
 * factory with a parent screen. It checks that the result is the settings screen, that its legacy
 * scorpion toggle flips the config value and relabels itself, and that Done returns to the parent.
 * The config value is read before the clicks and written back and saved in the finally block, so
 * the test leaves the setting as it found it.
 */
package com.belrador.mocreatures_revival.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.belrador.mocreatures_revival.MoCClientConfig;
import com.belrador.mocreatures_revival.ModTestHost;
import com.belrador.mocreatures_revival.client.gui.MoCSettingsScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.loading.ClientModLoader;
import org.junit.jupiter.api.Test;

/** The pet name screen is driven by NamingTest; this one covers the settings screen. */
class ScreensTest {
    @Test
    void theConfigScreenIsTheSettingsScreenWhoseToggleChangesTheConfig() {
        ModTestHost.server();
        Minecraft mc = Minecraft.m_91087_();
        // The mod's config screen is the settings screen; a toggle flips and saves its value, Done goes back.
        Screen parent = new Screen(Component.m_237113_("Mods")) {};
        // The parent is made the current screen first, since the factory is given it and Done must
        // return to it.
        mc.m_91152_(parent);
        mc.m_91152_(ClientModLoader.configScreenFactory.screenFunction().apply(mc, parent));
        Screen settings = assertInstanceOf(MoCSettingsScreen.class, mc.f_91080_);
        boolean legacy = MoCClientConfig.LEGACY_SCORPION_MODELS.get();
        try {
            Button toggle = button(settings, "Legacy scorpion models");
            click(settings, toggle);
            assertNotEquals(legacy, MoCClientConfig.LEGACY_SCORPION_MODELS.get());
            // The label shows the new state; for example, a value that started false now reads
            // "Legacy scorpion models: ON".
            assertEquals("Legacy scorpion models: " + (legacy ? "OFF" : "ON"), toggle.m_6035_().getString());
            click(settings, button(settings, "Done"));
            assertSame(parent, mc.f_91080_);
        } finally {
            MoCClientConfig.LEGACY_SCORPION_MODELS.set(legacy);
            MoCClientConfig.LEGACY_SCORPION_MODELS.save();
            // Clearing the screen calls m_7861_ on the open screen through Minecraft.m_91152_.
            mc.m_91152_(null);
        }
    }

    private static void click(Screen screen, Button button) {
        // Clicks one pixel inside the button's top-left corner with mouse button 0.
        screen.m_6375_(button.m_252754_() + 1, button.m_252907_() + 1, 0);
    }

    private static Button button(Screen screen, String label) {
        for (GuiEventListener child : screen.m_6702_()) {
            // Matches by label prefix, so the toggle is found whatever its ON/OFF suffix; the
            // first matching child wins.
            if (child instanceof Button button && button.m_6035_().getString().startsWith(label)) return button;
        }
        throw new AssertionError("no button " + label);
    }
}
