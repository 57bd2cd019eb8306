// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LeapAtTargetGoal extends Goal {
    private final Mob mob;
    private LivingEntity target;
    private final float yd;

    public LeapAtTargetGoal(Mob mob, float yd) {
        this.mob = mob;
        this.yd = yd;
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (this.mob.m_20160_()) return false;
        this.target = this.mob.m_5448_();
        if (this.target == null || !this.mob.m_20096_()) return false;
        double d = this.mob.m_20280_(this.target);
        return d >= 4.0D && d <= 16.0D && this.mob.m_217043_().m_188503_(5) == 0;
    }

    @Override
    public boolean m_8045_() {
        return !this.mob.m_20096_();
    }

    @Override
    public void m_8056_() {
        Vec3 motion = this.mob.m_20184_();
        double dx = this.target.m_20185_() - this.mob.m_20185_();
        double dz = this.target.m_20189_() - this.mob.m_20189_();
        double length = Math.sqrt(dx * dx + dz * dz);
        // Compares the length with 1.0E-7; the real goal compares the squared length, so it also
        // skips normalizing for lengths up to about 3.2E-4.
        if (length > 1.0E-7D) {
            dx = dx / length * 0.4D + motion.f_82479_ * 0.2D;
            dz = dz / length * 0.4D + motion.f_82481_ * 0.2D;
        }
        this.mob.m_20334_(dx, this.yd, dz);
    }
}
