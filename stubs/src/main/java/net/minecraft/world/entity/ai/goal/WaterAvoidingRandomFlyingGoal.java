// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomFlyingGoal extends WaterAvoidingRandomStrollGoal {
    public WaterAvoidingRandomFlyingGoal(PathfinderMob mob, double speedModifier) {
        super(mob, speedModifier);
    }

    @Override
    protected Vec3 m_7037_() {
        Vec3 pos = net.minecraft.world.entity.ai.util.DefaultRandomPos.m_148403_(this.f_25725_, 8, 4);
        return pos == null ? null : pos.m_82520_(0.0D, 1.0D, 0.0D);
    }
}
