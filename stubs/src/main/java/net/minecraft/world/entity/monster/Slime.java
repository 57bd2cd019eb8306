// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Slime extends Mob implements Enemy {
    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
    }

    private int size = 1;

    public void m_7839_(int size, boolean resetHealth) {
        this.size = Math.max(1, size);
        if (resetHealth) this.m_21153_(this.m_21233_());
    }

    public int m_33632_() {
        return this.size;
    }
}
