// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 f_82445_;
    protected HitResult(Vec3 loc) { this.f_82445_ = loc; }
    public Vec3 m_82450_() { return f_82445_; }
    public abstract Type m_6662_();
    public double m_82448_(net.minecraft.world.entity.Entity e) { double dx = f_82445_.f_82479_ - e.m_20185_(), dy = f_82445_.f_82480_ - e.m_20186_(), dz = f_82445_.f_82481_ - e.m_20189_(); return dx * dx + dy * dy + dz * dz; }
    public enum Type { MISS, BLOCK, ENTITY }
}
