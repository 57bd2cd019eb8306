// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl implements Control {
    protected final Mob f_24937_;
    protected float f_24938_;
    protected float f_24939_;
    protected int f_186068_;
    protected double f_24941_;
    protected double f_24942_;
    protected double f_24943_;

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    public void m_148051_(net.minecraft.world.phys.Vec3 pos) {
        this.m_24946_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_24960_(Entity entity, float yMax, float xMax) {
        this.m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMax, xMax);
    }

    public void m_24946_(double x, double y, double z) {
        // Fixed limits here; Minecraft uses the mob's head rotation speed and maximum head pitch.
        this.m_24950_(x, y, z, 10.0F, 40.0F);
    }

    public void m_24950_(double x, double y, double z, float yMax, float xMax) {
        this.f_24941_ = x;
        this.f_24942_ = y;
        this.f_24943_ = z;
        this.f_24938_ = yMax;
        this.f_24939_ = xMax;
        this.f_186068_ = 2;
    }

    public boolean m_186069_() {
        return this.f_186068_ > 0;
    }

    public double m_24969_() {
        return this.f_24941_;
    }

    public double m_24970_() {
        return this.f_24942_;
    }

    public double m_24971_() {
        return this.f_24943_;
    }

    // Turns the head toward the look target while one is set.
    public void m_8128_() {
        // Without a target the head stays put here; Minecraft turns it back toward the body.
        if (this.f_186068_ <= 0) return;
        this.f_186068_--;
        Mob mob = this.f_24937_;
        double dx = this.f_24941_ - mob.m_20185_();
        double dy = this.f_24942_ - mob.m_20188_();
        double dz = this.f_24943_ - mob.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (Math.abs(dx) > 1.0E-5D || Math.abs(dz) > 1.0E-5D) {
            float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
            mob.f_20885_ = this.rotateTowards(mob.f_20885_, yaw, this.f_24938_);
        }
        if (Math.abs(dy) > 1.0E-5D || horizontal > 1.0E-5D) {
            float pitch = (float) (-(Math.atan2(dy, horizontal) * (180.0D / Math.PI)));
            mob.m_146926_(this.rotateTowards(mob.m_146909_(), pitch, this.f_24939_));
        }
    }

    protected float rotateTowards(float from, float to, float maxChange) {
        float diff = to - from;
        while (diff < -180.0F) diff += 360.0F;
        while (diff >= 180.0F) diff -= 360.0F;
        return from + Math.max(-maxChange, Math.min(maxChange, diff));
    }
}
