// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal f_25113_;
    protected final net.minecraft.world.level.Level f_25114_;
    protected Animal f_25115_;
    private final Class<? extends Animal> partnerClass;
    private final double speedModifier;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) {
        this(animal, speedModifier, animal.getClass());
    }

    public BreedGoal(Animal animal, double speedModifier, Class<? extends Animal> partnerClass) {
        this.f_25113_ = animal;
        this.f_25114_ = animal.m_9236_();
        this.partnerClass = partnerClass;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!this.f_25113_.m_27593_()) return false;
        this.f_25115_ = Goals.nearest(this.f_25113_, this.partnerClass, 8.0D, a -> this.f_25113_.m_7848_(a));
        return this.f_25115_ != null;
    }

    @Override
    public boolean m_8045_() {
        return this.f_25115_ != null && this.f_25115_.m_6084_() && this.f_25115_.m_27593_() && this.loveTime < 60;
    }

    @Override
    public void m_8041_() {
        this.f_25115_ = null;
        this.loveTime = 0;
    }

    @Override
    public void m_8037_() {
        this.f_25113_.m_21563_().m_24960_(this.f_25115_, 10.0F, this.f_25113_.m_8132_());
        this.f_25113_.m_21573_().m_5624_(this.f_25115_, this.speedModifier);
        this.loveTime++;
        // Breeding waits for 60 ticks of this goal here; Minecraft passes 60 through
        // adjustedTickDelay, which halves it to 30 for goals ticked every other game tick.
        if (this.loveTime >= 60 && this.f_25113_.m_20280_(this.f_25115_) < 9.0D) this.m_8026_();
    }

    protected void m_8026_() {
        if (this.f_25114_ instanceof net.minecraft.server.level.ServerLevel server) {
            this.f_25113_.m_27563_(server, this.f_25115_);
        }
    }
}
