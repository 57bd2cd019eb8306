// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public final class DefaultRandomPos {
    private DefaultRandomPos() {
    }

    // A random spot within the horizontal and vertical ranges around the mob.
    public static Vec3 m_148403_(PathfinderMob mob, int horizontal, int vertical) {
        double x = mob.m_20185_() + mob.m_217043_().m_188503_(2 * horizontal + 1) - horizontal;
        double y = mob.m_20186_() + mob.m_217043_().m_188503_(2 * vertical + 1) - vertical;
        double z = mob.m_20189_() + mob.m_217043_().m_188503_(2 * horizontal + 1) - horizontal;
        return new Vec3(Math.floor(x) + 0.5D, Math.floor(y), Math.floor(z) + 0.5D);
    }

    // A random spot on the side away from the given position.
    public static Vec3 m_148407_(PathfinderMob mob, int horizontal, int vertical, Vec3 away) {
        double dx = mob.m_20185_() - away.f_82479_;
        double dz = mob.m_20189_() - away.f_82481_;
        double length = Math.sqrt(dx * dx + dz * dz);
        if (length < 1.0E-4D) {
            return m_148403_(mob, horizontal, vertical);
        }
        double dist = horizontal * (0.5D + 0.5D * mob.m_217043_().m_188500_());
        double y = mob.m_20186_() + mob.m_217043_().m_188503_(2 * vertical + 1) - vertical;
        return new Vec3(mob.m_20185_() + dx / length * dist, Math.floor(y), mob.m_20189_() + dz / length * dist);
    }
}
