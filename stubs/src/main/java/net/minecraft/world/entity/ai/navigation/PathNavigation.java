// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// Keeps one target position and steers the mob straight toward it each tick.
public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected double f_26497_;
    protected boolean hasTarget;
    protected double targetX;
    protected double targetY;
    protected double targetZ;
    protected Entity targetEntity;
    protected int ticksOnPath;
    protected boolean canFloat;
    protected boolean canOpenDoors;
    protected boolean canPassDoors = true;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.setTarget(x, y, z, speed);
        // Always true here; Minecraft returns false when it cannot build a path to the spot.
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        if (entity == null) return false;
        this.setTarget(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
        this.targetEntity = entity;
        // Any non-null entity gives true, with no path check, unlike Minecraft.
        return true;
    }

    protected void setTarget(double x, double y, double z, double speed) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.f_26497_ = speed;
        this.hasTarget = true;
        this.ticksOnPath = 0;
    }

    public void m_26517_(double speed) {
        this.f_26497_ = speed;
    }

    public boolean m_26571_() {
        return !this.hasTarget;
    }

    public boolean m_26572_() {
        return this.hasTarget;
    }

    public void m_26573_() {
        this.hasTarget = false;
        this.targetEntity = null;
    }

    /**
     * The door flags are only stored; nothing in this stub reads them, while Minecraft's path
     * builder consults them.
     */
    public void m_7008_(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public void m_26440_(boolean canFloat) {
        this.canFloat = canFloat;
    }

    public void m_26443_(boolean canPassDoors) {
        this.canPassDoors = canPassDoors;
    }

    public boolean m_26576_() {
        return this.canFloat;
    }

    protected boolean checksVertical() {
        return false;
    }

    // Reached when within the mob's reach of the target; gives up after 400 ticks.
    public void m_7638_() {
        if (!this.hasTarget) return;
        if (this.targetEntity != null && this.targetEntity.m_6084_()) {
            this.targetX = this.targetEntity.m_20185_();
            this.targetY = this.targetEntity.m_20186_();
            this.targetZ = this.targetEntity.m_20189_();
        }
        double dx = this.targetX - this.f_26494_.m_20185_();
        double dy = this.targetY - this.f_26494_.m_20186_();
        double dz = this.targetZ - this.f_26494_.m_20189_();
        double reach = Math.max(0.75D, this.f_26494_.m_20205_() * 0.75D);
        boolean close = dx * dx + dz * dz < reach * reach && (!this.checksVertical() || Math.abs(dy) < 1.0D);
        if (close || ++this.ticksOnPath > 400) {
            this.m_26573_();
            return;
        }
        this.f_26494_.m_21566_().m_6849_(this.targetX, this.targetY, this.targetZ, this.f_26497_);
    }
}
