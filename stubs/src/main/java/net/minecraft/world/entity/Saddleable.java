// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.sounds.SoundSource;

public interface Saddleable {
    boolean m_6741_();
    void m_5853_(@Nullable SoundSource source);
    boolean m_6254_();
}
