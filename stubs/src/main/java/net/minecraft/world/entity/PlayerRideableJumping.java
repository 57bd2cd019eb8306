// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity;

public interface PlayerRideableJumping {
    void m_7888_(int jumpPower);
    boolean m_7132_();
    void m_7199_(int jumpPower);
    void m_8012_();
    default int m_245614_() { return 0; }
}
