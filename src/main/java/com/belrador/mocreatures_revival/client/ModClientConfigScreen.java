package com.belrador.mocreatures_revival.client;

import com.belrador.mocreatures_revival.client.gui.MoCSettingsScreen;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * The "Config" button of the mod list opens the settings screen, with the mod list as its parent.
 */
public final class ModClientConfigScreen {
    private ModClientConfigScreen() {
    }

    public static void register() {
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new MoCSettingsScreen(parent)));
    }
}
