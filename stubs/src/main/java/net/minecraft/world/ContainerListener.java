// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world;

public interface ContainerListener {
    void m_5757_(Container container);
}
