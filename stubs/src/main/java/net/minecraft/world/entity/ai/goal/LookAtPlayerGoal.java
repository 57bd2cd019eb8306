// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    protected Entity f_25513_;
    protected final float f_25514_;
    protected final float f_25516_;
    protected final Class<? extends LivingEntity> f_25517_;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float distance) {
        this(mob, lookAtType, distance, 0.02F);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float distance, float probability) {
        this.f_25512_ = mob;
        this.f_25517_ = lookAtType;
        this.f_25514_ = distance;
        this.f_25516_ = probability;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.f_25512_.m_217043_().m_188501_() >= this.f_25516_) return false;
        // Unlike Minecraft, whose goal looks only at a fallback entity the mob can see, this
        // stub's fallback lookup does no line-of-sight check.
        if (this.f_25512_.m_5448_() != null) this.f_25513_ = this.f_25512_.m_5448_();
        else this.f_25513_ = Goals.nearest(this.f_25512_, this.f_25517_, this.f_25514_, e -> true);
        return this.f_25513_ != null;
    }

    @Override
    public boolean m_8045_() {
        return this.f_25513_ != null && this.f_25513_.m_6084_()
                && this.f_25512_.m_20280_(this.f_25513_) <= (double) (this.f_25514_ * this.f_25514_) && this.lookTime > 0;
    }

    @Override
    public void m_8056_() {
        // Minecraft passes this 40 to 79 tick span through adjustedTickDelay; the stub uses it
        // unchanged.
        this.lookTime = 40 + this.f_25512_.m_217043_().m_188503_(40);
    }

    @Override
    public void m_8041_() {
        this.f_25513_ = null;
    }

    @Override
    public void m_8037_() {
        if (this.f_25513_ != null && this.f_25513_.m_6084_()) {
            this.f_25512_.m_21563_().m_24946_(this.f_25513_.m_20185_(), this.f_25513_.m_20188_(), this.f_25513_.m_20189_());
        }
        this.lookTime--;
    }
}
