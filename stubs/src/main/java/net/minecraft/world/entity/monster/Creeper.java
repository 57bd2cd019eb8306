// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    private int swellDir = -1;

    public int m_32310_() {
        return this.swellDir;
    }

    public void m_32283_(int swellDir) {
        this.swellDir = swellDir;
    }
}
