// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

public class FollowParentGoal extends Goal {
    private final Animal animal;
    private Animal parent;
    private final double speedModifier;
    private int timeToRecalcPath;

    public FollowParentGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean m_8036_() {
        if (this.animal.m_146764_() >= 0) return false;
        // Searches 6 blocks up and down, capped at 8 blocks away; the real goal searches 4
        // vertically with no cap inside the box.
        Animal found = Goals.nearest(this.animal, this.animal.getClass(), 8.0D, a -> a.m_146764_() >= 0);
        if (found == null || this.animal.m_20280_(found) < 9.0D) return false;
        this.parent = found;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (this.animal.m_146764_() >= 0 || this.parent == null || !this.parent.m_6084_()) return false;
        double d = this.animal.m_20280_(this.parent);
        return d >= 9.0D && d <= 256.0D;
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.parent = null;
    }

    @Override
    public void m_8037_() {
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = 10;
            this.animal.m_21573_().m_5624_(this.parent, this.speedModifier);
        }
    }
}
