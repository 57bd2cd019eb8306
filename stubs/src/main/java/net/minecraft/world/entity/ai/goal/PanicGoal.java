// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class PanicGoal extends Goal {
    protected final PathfinderMob f_25684_;
    protected final double f_25685_;
    protected double f_25686_;
    protected double f_25687_;
    protected double f_25688_;
    protected boolean f_25689_;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.f_25684_ = mob;
        this.f_25685_ = speedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // The real goal also panics when freezing, and a burning mob first seeks water nearby
        // before any random spot.
        if (!this.m_202729_()) return false;
        Vec3 pos = net.minecraft.world.entity.ai.util.DefaultRandomPos.m_148403_(this.f_25684_, 5, 4);
        if (pos == null) return false;
        this.f_25686_ = pos.f_82479_;
        this.f_25687_ = pos.f_82480_;
        this.f_25688_ = pos.f_82481_;
        return true;
    }

    protected boolean m_202729_() {
        return this.f_25684_.m_21188_() != null || this.f_25684_.m_6060_();
    }

    public boolean m_25703_() {
        return this.f_25689_;
    }

    @Override
    public void m_8056_() {
        this.f_25684_.m_21573_().m_26519_(this.f_25686_, this.f_25687_, this.f_25688_, this.f_25685_);
        this.f_25689_ = true;
    }

    @Override
    public void m_8041_() {
        this.f_25689_ = false;
    }

    @Override
    public boolean m_8045_() {
        return !this.f_25684_.m_21573_().m_26571_();
    }
}
