// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    public enum BlockInteraction { KEEP, DESTROY, DESTROY_WITH_DECAY }
    private final Level level;
    private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final boolean fire;
    private final BlockInteraction interaction;
    private final List<BlockPos> toBlow = new ArrayList<>();
    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
        this.level = level; this.source = source; this.x = x; this.y = y; this.z = z; this.radius = radius; this.fire = fire; this.interaction = interaction;
    }
    public Explosion(Level level, Entity source, double x, double y, double z, float radius, java.util.List<BlockPos> blocks) { this(level, source, x, y, z, radius, false, BlockInteraction.DESTROY); toBlow.addAll(blocks); }
    /** Share of the rays from the center to the entity box that no solid block stops (0..1). */
    public static float m_46064_(Vec3 center, Entity entity) {
        AABB b = entity.m_20191_();
        int seen = 0, total = 0;
        // This uses a fixed 3x3x3 sample grid; the real method spaces samples by box size and
        // clips rays against block shapes.
        for (double fx = 0; fx <= 1; fx += 0.5) for (double fy = 0; fy <= 1; fy += 0.5) for (double fz = 0; fz <= 1; fz += 0.5) {
            Vec3 p = new Vec3(b.f_82288_ + (b.f_82291_ - b.f_82288_) * fx, b.f_82289_ + (b.f_82292_ - b.f_82289_) * fy, b.f_82290_ + (b.f_82293_ - b.f_82290_) * fz);
            total++;
            if (clear(entity.m_9236_(), center, p)) seen++;
        }
        return total == 0 ? 0.0F : (float) seen / total;
    }
    private static boolean clear(Level level, Vec3 a, Vec3 b) {
        double len = a.m_82554_(b);
        for (double t = 0; t < len; t += 0.3) {
            Vec3 p = a.m_165921_(b, t / len);
            BlockPos bp = BlockPos.m_274446_(p);
            if (!level.m_8055_(bp).m_60812_(level, bp).m_83281_()) return false;
        }
        return true;
    }
    public void m_46061_() {
        // The real explode casts random decaying rays and damages entities; here a sphere is
        // tested against resistance below radius times 1.3.
        if (interaction == BlockInteraction.KEEP || !toBlow.isEmpty()) return;
        int r = (int) Math.ceil(radius);
        BlockPos c = BlockPos.m_274561_(x, y, z);
        for (BlockPos p : BlockPos.m_121940_(c.m_7918_(-r, -r, -r), c.m_7918_(r, r, r))) {
            if (p.m_123331_(c) > radius * radius) continue;
            BlockState s = level.m_8055_(p);
            if (!s.m_60795_() && s.getExplosionResistance(level, p, this) < radius * 1.3F && s.m_60800_(level, p) >= 0) toBlow.add(p);
        }
    }
    public void m_46075_(boolean particles) {
        // No sound, particles or fire here, unlike the real method.
        for (BlockPos p : toBlow) level.m_7740_(p, interaction == BlockInteraction.DESTROY, source, 512);
    }
    public List<BlockPos> m_46081_() { return toBlow; }
    public void m_46080_() { toBlow.clear(); }
    public Entity m_253049_() { return source; }
    public Vec3 getPosition() { return new Vec3(x, y, z); }
    public float radius() { return radius; }
}
