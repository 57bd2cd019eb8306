// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

// Text is measured at a fixed 6 pixels a character; nothing is drawn.
public class Font {
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }
}
