// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob f_25015_;
    protected T f_25016_;
    private final Class<T> avoidClass;
    private final float maxDist;
    private final double walkSpeed;
    private final double sprintSpeed;
    private final Predicate<LivingEntity> avoidPredicate;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed) {
        // The default filter here accepts every entity; Minecraft's excludes players in creative
        // or spectator mode.
        this(mob, avoidClass, maxDist, walkSpeed, sprintSpeed, e -> true);
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed,
                           Predicate<LivingEntity> avoidPredicate) {
        this.f_25015_ = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeed = walkSpeed;
        this.sprintSpeed = sprintSpeed;
        this.avoidPredicate = avoidPredicate;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        this.f_25016_ = Goals.nearest(this.f_25015_, this.avoidClass, this.maxDist, this.avoidPredicate::test);
        if (this.f_25016_ == null) return false;
        Vec3 away = net.minecraft.world.entity.ai.util.DefaultRandomPos.m_148407_(this.f_25015_, 16, 7, this.f_25016_.m_20182_());
        if (away == null || this.f_25016_.m_20275_(away.f_82479_, away.f_82480_, away.f_82481_) < this.f_25016_.m_20280_(this.f_25015_)) return false;
        // Movement starts during this check here; Minecraft only builds the path now and follows
        // it once the goal starts.
        return this.f_25015_.m_21573_().m_26519_(away.f_82479_, away.f_82480_, away.f_82481_, this.walkSpeed);
    }

    @Override
    public boolean m_8045_() {
        return !this.f_25015_.m_21573_().m_26571_();
    }

    @Override
    public void m_8041_() {
        this.f_25016_ = null;
    }

    @Override
    public void m_8037_() {
        boolean near = this.f_25016_ != null && this.f_25015_.m_20280_(this.f_25016_) < 49.0D;
        this.f_25015_.m_21573_().m_26517_(near ? this.sprintSpeed : this.walkSpeed);
    }
}
