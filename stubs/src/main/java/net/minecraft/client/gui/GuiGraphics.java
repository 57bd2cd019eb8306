// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

// Draws nothing; keeps the strings and textures it was asked to draw.
public class GuiGraphics {
    private final Minecraft minecraft;
    private final List<String> strings = new ArrayList<>();
    private final List<ResourceLocation> blits = new ArrayList<>();

    /**
     * The real GuiGraphics draws to the screen, and its constructor also takes a buffer source;
     * this stub only records calls and has no drawnStrings or blitTextures accessors in the real
     * class.
     */
    public GuiGraphics(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public List<String> drawnStrings() {
        return strings;
    }

    public List<ResourceLocation> blitTextures() {
        return blits;
    }

    /**
     * Records only the texture and ignores position, size and UV, while the real blit draws the
     * textured rectangle.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        blits.add(texture);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        strings.add(text);
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280614_(font, text, x - font.m_92852_(text) / 2, y, color, true);
    }
}
