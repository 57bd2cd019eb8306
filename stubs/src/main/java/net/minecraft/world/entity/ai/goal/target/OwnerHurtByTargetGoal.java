// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private int timestamp = -1;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        // Unlike Minecraft, which also requires canAttack and the animal's wantsToAttack to accept
        // the owner's attacker, this stub only rejects a null target and the animal itself.
        if (!this.tameAnimal.m_21824_() || this.tameAnimal.m_21827_() || this.tameAnimal.m_21805_() == null) return false;
        LivingEntity owner = this.tameAnimal.m_9236_().m_46003_(this.tameAnimal.m_21805_());
        if (owner == null) return false;
        this.f_26137_ = owner.m_21188_();
        return this.f_26137_ != null && owner.m_21213_() != this.timestamp && this.f_26137_ != this.tameAnimal;
    }

    @Override
    public void m_8056_() {
        LivingEntity owner = this.tameAnimal.m_9236_().m_46003_(this.tameAnimal.m_21805_());
        if (owner != null) this.timestamp = owner.m_21213_();
        super.m_8056_();
    }
}
