// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speedModifier, int interval) {
        super(mob, speedModifier, interval);
    }

    @Override
    protected Vec3 m_7037_() {
        for (int i = 0; i < 10; i++) {
            Vec3 pos = net.minecraft.world.entity.ai.util.DefaultRandomPos.m_148403_(this.f_25725_, 10, 7);
            net.minecraft.core.BlockPos at = net.minecraft.core.BlockPos.m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            // The real goal checks water pathfindability of the block, not for any fluid.
            if (!this.f_25725_.m_9236_().m_6425_(at).m_76178_()) return pos;
        }
        return null;
    }
}
