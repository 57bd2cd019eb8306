// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class TryFindWaterGoal extends Goal {
    private final PathfinderMob mob;

    public TryFindWaterGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        return this.mob.m_20096_() && !this.mob.m_9236_().m_6425_(this.mob.m_20183_()).m_205070_(net.minecraft.tags.FluidTags.f_13131_);
    }

    @Override
    public void m_8056_() {
        net.minecraft.core.BlockPos origin = this.mob.m_20183_();
        for (int dx = -2; dx <= 2; dx++) {
            // Also searches 2 blocks up; the real goal searches only from 2 below to the mob's
            // level.
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    net.minecraft.core.BlockPos pos = origin.m_7918_(dx, dy, dz);
                    if (this.mob.m_9236_().m_6425_(pos).m_205070_(net.minecraft.tags.FluidTags.f_13131_)) {
                        this.mob.m_21566_().m_6849_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, 1.0D);
                        return;
                    }
                }
            }
        }
    }
}
