/*
 * Asks the player to name a pet, identified by entity id, and sends the result to the server in an
 * UpdatePetNamePacket along with a default name. When required is true the box starts empty, and
 * both submitting and closing are refused until it holds non-blank text. Otherwise the box is
 * prefilled with the initial name, and closing without submitting sends that initial name. Because
 * submit() ends by calling m_7379_, the submitted flag stops the packet from going out twice. A
 * private EditBox subclass draws the text centered with a blinking underscore cursor.
 */
package com.belrador.mocreatures_revival.client.gui;

import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.UpdatePetNamePacket;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class MoCPetNameScreen extends Screen {
    private static final ResourceLocation PANEL = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/gui/mocname.png");
    private static final int DONE_BUTTON_Y_OFFSET = 154;

    private final int entityId;
    private final String initialName;
    private final String defaultName;
    private final boolean required;
    private boolean submitted;
    private EditBox nameBox;
    private int panelX;
    private int panelY;

    /**
     * The shorter constructors and open overloads reuse initialName as the default where none is
     * given, and always make naming required.
     */
    public MoCPetNameScreen(int entityId, String initialName) {
        this(entityId, initialName, initialName, true);
    }

    public MoCPetNameScreen(int entityId, String initialName, String defaultName) {
        this(entityId, initialName, defaultName, true);
    }

    public MoCPetNameScreen(int entityId, String initialName, String defaultName, boolean required) {
        super(Component.m_237113_("Choose your Pet's name:"));
        this.entityId = entityId;
        // A null or blank initial name falls back to "Turkey", and a null or blank default falls
        // back to the resolved initial name. For example, open(5, "", null) ends with both set to
        // "Turkey".
        this.initialName = (initialName == null || initialName.isBlank()) ? "Turkey" : initialName;
        this.defaultName = (defaultName == null || defaultName.isBlank()) ? this.initialName : defaultName;
        this.required = required;
    }

    public static void open(int entityId, String initialName) {
        open(entityId, initialName, initialName);
    }

    public static void open(int entityId, String initialName, String defaultName) {
        open(entityId, initialName, defaultName, true);
    }

    public static void open(int entityId, String initialName, String defaultName, boolean required) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(new MoCPetNameScreen(entityId, initialName, defaultName, required));
    }

    @Override
    protected void m_7856_() {
        // Centers a 256 by 197 area, so a 480-wide screen gives panelX (480 - 256) / 2 = 112.
        this.panelX = (this.f_96543_ - 256) / 2;
        this.panelY = (this.f_96544_ - 197) / 2;

        this.nameBox = new CenteredEditBox(this.f_96547_, this.f_96543_ / 2 - 75, this.panelY + 80, 150, 20,
                Component.m_237113_("Pet name"));
        this.nameBox.m_94182_(false);
        this.nameBox.m_94199_(15);
        // Required naming starts from an empty box so the player has to type something. Optional
        // naming shows the initial name, ready to edit.
        this.nameBox.m_94144_(required ? "" : initialName);
        this.m_142416_(this.nameBox);
        this.m_264313_(this.nameBox);

        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> submit())
                .m_252987_(this.f_96543_ / 2 - 100, this.panelY + 154, 200, 20)
                .m_253136_());
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // 257 and 335 are the GLFW codes for Enter and keypad Enter. The key is reported as
        // handled even when submit() declines because the box is blank.
        if (keyCode == 257 || keyCode == 335) {
            submit();
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void submit() {
        if (required && !hasTypedName()) {
            return;
        }

        // Set before closing so that m_7379_ sees it and does not send a second packet.
        submitted = true;
        ModNetworking.CHANNEL.sendToServer(new UpdatePetNamePacket(entityId, nameBox.m_94155_(), defaultName));
        this.m_7379_();
    }

    @Override
    public void m_7379_() {
        // Whatever asks a required screen to close, it stays open until a non-blank name is typed.
        if (required && !hasTypedName()) {
            return;
        }

        if (!submitted) {
            String name = required && nameBox != null ? nameBox.m_94155_() : initialName;
            ModNetworking.CHANNEL.sendToServer(new UpdatePetNamePacket(entityId, name, defaultName));
            submitted = true;
        }

        super.m_7379_();
    }

    @Override
    public boolean m_6913_() {
        return !required || hasTypedName();
    }

    private boolean hasTypedName() {
        // Trimming makes a name of only spaces count as empty. The result is false before m_7856_
        // has created the box.
        return nameBox != null && !nameBox.m_94155_().trim().isEmpty();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        graphics.m_280163_(PANEL, this.panelX, this.panelY, 0.0F, 0.0F, 256, 181, 256, 256);
        graphics.m_280614_(this.f_96547_, this.f_96539_, this.f_96543_ / 2 - this.f_96547_.m_92852_(this.f_96539_) / 2,
                this.panelY + 64, 0xFFFFFF, true);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private static class CenteredEditBox extends EditBox {
        private final Font font;

        private CenteredEditBox(Font font, int x, int y, int width, int height, Component message) {
            super(font, x, y, width, height, message);
            this.font = font;
        }

        @Override
        public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            if (!this.m_94213_()) {
                return;
            }

            String value = this.m_94155_();
            int textY = this.m_252907_() + 2;
            // Centers the text in the box width, so x 100, width 150 and text 40 wide give textX
            // 100 + 55 = 155.
            int textX = this.m_252754_() + (this.m_5711_() - font.m_92895_(value)) / 2;
            graphics.m_280056_(font, value, textX, textY, 0xFFFFFF, true);

            // Integer division by 300 plus a parity test shows the underscore for one 300-unit
            // span of the Util.m_137550_ clock and hides it for the next.
            boolean showCursor = this.m_93696_()
                    && (Util.m_137550_() / 300L) % 2L == 0L;
            if (showCursor) {
                // Clamped to the text length so that substring cannot throw if the m_94207_ index
                // runs past the end.
                int cursor = Math.min(this.m_94207_(), value.length());
                String beforeCursor = value.substring(0, cursor);
                int cursorX = textX + font.m_92895_(beforeCursor);
                graphics.m_280056_(font, "_", cursorX, textY, 0xFFFFFF, true);
            }
        }
    }
}
