// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    // Walks this tick's motion in small steps; the first entity box or non-air block met is the hit.
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> canHit) {
        Level level = projectile.m_9236_();
        Vec3 start = projectile.m_20182_();
        Vec3 motion = projectile.m_20184_();
        double length = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82480_ * motion.f_82480_ + motion.f_82481_ * motion.f_82481_);
        int steps = Math.max(1, (int) Math.ceil(length / 0.1D));
        AABB swept = projectile.m_20191_().m_82369_(motion).m_82400_(1.0D);
        java.util.List<Entity> candidates = level.m_6249_(projectile, swept, e -> canHit.test(e));
        for (int i = 1; i <= steps; i++) {
            Vec3 p = start.m_82549_(motion.m_82490_((double) i / steps));
            for (Entity e : candidates) {
                if (e.m_20191_().m_82400_(0.3D).m_82390_(p)) return new EntityHitResult(e, p);
            }
            BlockPos pos = BlockPos.m_274446_(p);
            // Any non-air block stops it and the face is always UP, unlike Minecraft, which clips
            // against block collision shapes and reports the face struck.
            if (!level.m_8055_(pos).m_60795_()) {
                return new BlockHitResult(p, Direction.UP, pos, false);
            }
        }
        return BlockHitResult.m_82426_(start.m_82549_(motion), Direction.UP, BlockPos.m_274446_(start.m_82549_(motion)));
    }
}
