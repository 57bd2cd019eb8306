/*
 * Lists seven boolean client config values as toggle buttons, each beside a colored mask icon,
 * inside a square panel that shrinks on small windows. Pressing a row flips its ForgeConfigSpec
 * value, saves it at once and relabels the button with ON or OFF. m_7856_ computes the layout from
 * the panel size through scale(), which maps positions designed for a 256 panel onto the real one.
 * The render pass reuses the row y values stored there to place the icons. Closing goes back to
 * the parent screen.
 */
package com.belrador.mocreatures_revival.client.gui;

import com.belrador.mocreatures_revival.MoCClientConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

public class MoCSettingsScreen extends Screen {
    private static final ResourceLocation PANEL = new ResourceLocation("mo_creatures_revival", "textures/gui/mocname.png");
    private static final ResourceLocation MASK_BLUE = new ResourceLocation("mo_creatures_revival", "textures/gui/maskblue.png");
    private static final ResourceLocation MASK_GREEN = new ResourceLocation("mo_creatures_revival", "textures/gui/maskgreen.png");
    private static final ResourceLocation MASK_RED = new ResourceLocation("mo_creatures_revival", "textures/gui/maskred.png");

    private final Screen parent;
    private final List<ToggleRow> toggles = new ArrayList<>();
    private int panelX;
    private int panelY;
    private int panelSize;

    public MoCSettingsScreen(Screen parent) {
        super(Component.m_237113_("Mo Creatures Revival"));
        this.parent = parent;

        this.toggles.add(new ToggleRow("Natural spawning", MoCClientConfig.NATURAL_SPAWNING, MASK_GREEN));
        this.toggles.add(new ToggleRow("Peaceful creatures", MoCClientConfig.PEACEFUL_CREATURES, MASK_BLUE));
        this.toggles.add(new ToggleRow("Hostile creatures", MoCClientConfig.HOSTILE_CREATURES, MASK_RED));
        this.toggles.add(new ToggleRow("Water creatures", MoCClientConfig.WATER_CREATURES, MASK_BLUE));
        this.toggles.add(new ToggleRow("Ambient creatures", MoCClientConfig.AMBIENT_CREATURES, MASK_GREEN));
        this.toggles.add(new ToggleRow("Legacy sounds", MoCClientConfig.LEGACY_SOUNDS, MASK_RED));
        this.toggles.add(new ToggleRow("Legacy scorpion models", MoCClientConfig.LEGACY_SCORPION_MODELS, MASK_RED));
    }

    @Override
    protected void m_7856_() {
        this.m_169413_();
        // The panel is at most 256 and leaves 12 on each side. An 800 by 200 window gives min(256,
        // 776, 176) = 176.
        this.panelSize = Math.min(256, Math.min(this.f_96543_ - 24, this.f_96544_ - 24));
        this.panelX = (this.f_96543_ - this.panelSize) / 2;
        // The top is clamped to at least 8 so the panel never starts above that margin.
        this.panelY = Math.max(8, (this.f_96544_ - this.panelSize) / 2);

        int contentX = this.panelX + scale(22);
        int rowY = this.panelY + scale(54);
        int rowWidth = this.panelSize - scale(44);
        int rowHeight = scale(20);
        // At full size rows are 20 tall and 23 apart, leaving a 3 gap. Each button starts 24
        // further right than contentX so that the icon drawn in render fits to its left.
        int rowGap = scale(23);

        for (ToggleRow toggle : this.toggles) {
            Button button = Button.m_253074_(toggle.label(), pressed -> {
                // The value is flipped, saved, and the button text is then rebuilt from the new
                // value, so the label always shows the stored state.
                toggle.value.set(!toggle.value.get());
                toggle.value.save();
                pressed.m_93666_(toggle.label());
            })
                    .m_252987_(contentX + scale(24), rowY, rowWidth - scale(24), rowHeight)
                    .m_257505_(Tooltip.m_257550_(Component.m_237113_(toggle.name)))
                    .m_253136_();
            this.m_142416_(button);
            // Stored so that render can draw this row's icon at the same height as its button.
            toggle.y = rowY;
            rowY += rowGap;
        }

        // At full size the button spans 80 to 176, which centers 96 within the 256 panel.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), done -> this.m_7379_())
                .m_252987_(this.panelX + scale(80), this.panelY + this.panelSize - scale(38), scale(96), scale(20))
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        graphics.m_280163_(PANEL, this.panelX, this.panelY, 0.0F, 0.0F, this.panelSize, this.panelSize, 256, 256);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.panelY + scale(22), 0x2B2B2B);

        for (ToggleRow toggle : this.toggles) {
            graphics.m_280163_(toggle.icon, this.panelX + scale(24), toggle.y + scale(2), 0.0F, 0.0F, scale(16), scale(16), 256, 256);
        }

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // Shows the parent screen instead of simply closing. If f_96541_ is null, nothing happens.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(this.parent);
        }
    }

    private int scale(int value) {
        // Rounds a length designed for a 256 panel to the real panel size and never returns less
        // than 1. With panelSize 176, 22 becomes round(15.125) = 15 and 2 becomes round(1.375) =
        // 1.
        return Math.max(1, Math.round(value * (this.panelSize / 256.0F)));
    }

    /**
     * Pairs a label and icon with a config value. y is written by m_7856_ and read by render.
     */
    private static final class ToggleRow {
        private final String name;
        private final ForgeConfigSpec.BooleanValue value;
        private final ResourceLocation icon;
        private int y;

        private ToggleRow(String name, ForgeConfigSpec.BooleanValue value, ResourceLocation icon) {
            this.name = name;
            this.value = value;
            this.icon = icon;
        }

        /**
         * Reads the config value on each call, so the text follows changes made anywhere.
         */
        private Component label() {
            return Component.m_237113_(this.name + ": " + (this.value.get() ? "ON" : "OFF"));
        }
    }
}
