// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean m_5534_(char codePoint, int modifiers) {
        return false;
    }

    void m_93692_(boolean focused);

    boolean m_93696_();
}
