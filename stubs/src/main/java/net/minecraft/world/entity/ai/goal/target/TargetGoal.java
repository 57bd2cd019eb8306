// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean f_26136_;
    protected LivingEntity f_26137_;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
        this.f_26136_ = mustSee;
    }

    protected double m_7623_() {
        double range = this.f_26135_.m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22277_);
        return range > 0.0D ? range : 16.0D;
    }

    /**
     * Keeps the target on liveness, player mode and distance alone; Minecraft also applies team,
     * attack-condition and must-see checks before keeping it.
     */
    @Override
    public boolean m_8045_() {
        LivingEntity target = this.f_26135_.m_5448_();
        if (target == null) target = this.f_26137_;
        if (target == null || !target.m_6084_()) return false;
        if (target instanceof Player p && (p.m_5833_() || p.m_7500_())) return false;
        double range = this.m_7623_();
        if (this.f_26135_.m_20280_(target) > range * range) return false;
        this.f_26135_.m_6710_(target);
        return true;
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26137_);
    }

    @Override
    public void m_8041_() {
        this.f_26135_.m_6710_(null);
        this.f_26137_ = null;
    }
}
