// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private LivingEntity owner;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private final boolean canFly;
    private int timeToRecalcPath;

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.canFly = canFly;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    static LivingEntity ownerOf(TamableAnimal tamable) {
        java.util.UUID id = tamable.m_21805_();
        return id == null ? null : tamable.m_9236_().m_46003_(id);
    }

    @Override
    public boolean m_8036_() {
        LivingEntity found = ownerOf(this.tamable);
        if (found == null || found.m_5833_() || this.tamable.m_21827_() || this.tamable.m_21523_()) return false;
        if (this.tamable.m_20280_(found) < (double) (this.startDistance * this.startDistance)) return false;
        this.owner = found;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return this.owner != null && !this.tamable.m_21573_().m_26571_() && !this.tamable.m_21827_()
                && this.tamable.m_20280_(this.owner) > (double) (this.stopDistance * this.stopDistance);
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        this.tamable.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        this.tamable.m_21563_().m_24960_(this.owner, 10.0F, this.tamable.m_8132_());
        if (--this.timeToRecalcPath > 0) return;
        this.timeToRecalcPath = 10;
        if (this.tamable.m_20280_(this.owner) >= 144.0D) {
            this.tamable.m_7678_(this.owner.m_20185_() + 1.5D, this.owner.m_20186_(), this.owner.m_20189_(),
                    this.tamable.m_146908_(), this.tamable.m_146909_());
            this.tamable.m_21573_().m_26573_();
        } else {
            this.tamable.m_21573_().m_5624_(this.owner, this.speedModifier);
        }
    }
}
