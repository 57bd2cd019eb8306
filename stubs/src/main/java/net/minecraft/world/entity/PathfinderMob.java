// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

/**
 * The host restricts a leashed mob to radius five around its holder each leash tick; this stub
 * never sets the restriction itself.
 */
public abstract class PathfinderMob extends Mob {
    private BlockPos restrictCenter = BlockPos.f_121853_;
    private float restrictRadius = -1.0F;

    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public float m_21692_(BlockPos pos) { return m_5610_(pos, m_9236_()); }
    public float m_5610_(BlockPos pos, LevelReader level) { return 0.0F; }
    public boolean m_21691_() { return !m_21573_().m_26571_(); }
    public boolean m_21533_() { return m_21444_(m_20183_()); }
    public boolean m_21444_(BlockPos pos) {
        if (restrictRadius == -1.0F) return true;
        double dx = pos.m_123341_() - restrictCenter.m_123341_(), dy = pos.m_123342_() - restrictCenter.m_123342_(), dz = pos.m_123343_() - restrictCenter.m_123343_();
        return dx * dx + dy * dy + dz * dz < restrictRadius * restrictRadius;
    }
    public void m_21446_(BlockPos pos, int radius) { restrictCenter = pos; restrictRadius = radius; }
    public BlockPos m_21534_() { return restrictCenter; }
    public float m_21535_() { return restrictRadius; }
    public void m_21662_() { restrictRadius = -1.0F; }
    public boolean m_21536_() { return restrictRadius != -1.0F; }
}
