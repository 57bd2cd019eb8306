// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    protected final float f_25985_;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this(mob, speedModifier, 0.001F);
    }

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier, float probability) {
        super(mob, speedModifier);
        this.f_25985_ = probability;
    }

    @Override
    protected Vec3 m_7037_() {
        // Unlike Minecraft, which uses f_25985_ as the chance to pick a land spot, the stub
        // ignores it and drops any spot whose block holds fluid.
        Vec3 pos = super.m_7037_();
        if (pos != null && !this.f_25725_.m_20069_()) {
            net.minecraft.core.BlockPos at = net.minecraft.core.BlockPos.m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            if (!this.f_25725_.m_9236_().m_6425_(at).m_76178_()) return null;
        }
        return pos;
    }
}
