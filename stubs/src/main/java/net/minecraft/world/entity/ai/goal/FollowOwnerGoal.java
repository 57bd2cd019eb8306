// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private LivingEntity owner;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private final boolean canFly;
    private int timeToRecalcPath;

    /**
     * The real constructor throws unless the mob uses ground or flying navigation.
     */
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
        // The real start also sets the water pathfinding malus to zero, and its stop restores it.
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
        // The real goal skips pathing and teleporting while the animal is leashed or riding.
        this.timeToRecalcPath = 10;
        if (this.tamable.m_20280_(this.owner) >= 144.0D) {
            this.teleportToOwner();
        } else {
            this.tamable.m_21573_().m_5624_(this.owner, this.speedModifier);
        }
    }

    /** Up to ten tries at a random spot near the owner, not right beside it, with open space on ground. */
    private void teleportToOwner() {
        BlockPos at = this.owner.m_20183_();
        for (int i = 0; i < 10; i++) {
            BlockPos pos = at.m_7918_(this.tamable.m_217043_().m_188503_(7) - 3, this.tamable.m_217043_().m_188503_(3) - 1, this.tamable.m_217043_().m_188503_(7) - 3);
            if (Math.abs(pos.m_123341_() - this.owner.m_20185_()) < 2.0D && Math.abs(pos.m_123343_() - this.owner.m_20189_()) < 2.0D) continue;
            if (!this.canTeleportTo(pos)) continue;
            this.tamable.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, this.tamable.m_146908_(), this.tamable.m_146909_());
            this.tamable.m_21573_().m_26573_();
            return;
        }
    }

    private boolean canTeleportTo(BlockPos pos) {
        Level level = this.tamable.m_9236_();
        BlockState below = level.m_8055_(pos.m_7495_());
        // The real goal asks the walk node evaluator whether the spot is walkable instead.
        if (!level.m_8055_(pos).m_60808_(level, pos).m_83281_() || !level.m_6425_(pos).m_76178_() || below.m_60808_(level, pos.m_7495_()).m_83281_()) return false;
        if (!this.canFly && below.m_60734_() instanceof LeavesBlock) return false;
        BlockPos from = this.tamable.m_20183_();
        return level.m_45756_(this.tamable, this.tamable.m_20191_().m_82386_(pos.m_123341_() - from.m_123341_(), pos.m_123342_() - from.m_123342_(), pos.m_123343_() - from.m_123343_()));
    }
}
