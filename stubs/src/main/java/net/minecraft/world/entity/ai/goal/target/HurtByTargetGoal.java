// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private int timestamp = -1;
    private Class<?>[] toIgnoreAlert;
    private boolean alertSameType;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = this.f_26135_.m_21188_();
        if (attacker == null || this.f_26135_.m_21213_() == this.timestamp) return false;
        for (Class<?> c : this.toIgnoreDamage) if (c.isAssignableFrom(attacker.getClass())) return false;
        if (attacker instanceof Player p && (p.m_5833_() || p.m_7500_())) return false;
        return attacker.m_6084_();
    }

    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void m_8056_() {
        this.f_26137_ = this.f_26135_.m_21188_();
        this.timestamp = this.f_26135_.m_21213_();
        super.m_8056_();
        if (this.alertSameType) {
            double range = this.m_7623_();
            AABB box = this.f_26135_.m_20191_().m_82377_(range, 10.0D, range);
            for (Mob other : this.f_26135_.m_9236_().m_45976_(this.f_26135_.getClass(), box)) {
                // toIgnoreAlert plays no part here; the real goal skips mobs whose class is listed
                // in it, allies of the attacker, and tamed mobs with a different owner.
                if (other != this.f_26135_ && other.m_5448_() == null) other.m_6710_(this.f_26137_);
            }
        }
    }
}
