// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.renderer;

public class LevelRenderer {
    private int reloads;

    public void m_109818_() {
        reloads++;
    }

    public int reloads() {
        return reloads;
    }
}
