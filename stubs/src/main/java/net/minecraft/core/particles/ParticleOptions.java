// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
    default void m_5842_(net.minecraft.network.FriendlyByteBuf buf) {}
    default String m_5942_() { return String.valueOf(m_6012_()); }
}
