// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F);
    public static final SoundType f_56740_ = new SoundType(1.0F, 1.0F);
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F);
    public final float f_56731_, f_56732_;
    public SoundType(float volume, float pitch) { f_56731_ = volume; f_56732_ = pitch; }
    public float m_56773_() { return f_56731_; }
    public float m_56774_() { return f_56732_; }
    public net.minecraft.sounds.SoundEvent m_56777_() { return null; }
    public net.minecraft.sounds.SoundEvent m_56776_() { return null; }
}
