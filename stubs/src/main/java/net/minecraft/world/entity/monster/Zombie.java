// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.SpawnGroupData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override public net.minecraft.world.entity.MobType m_6336_() { return net.minecraft.world.entity.MobType.f_21641_; }

    private boolean baby;
    @Override public boolean m_6162_() { return baby; }
    /**
     * Only stores the flag; the real one also syncs it and toggles a baby speed modifier.
     */
    @Override public void m_6863_(boolean baby) { this.baby = baby; }

    public static class ZombieGroupData implements SpawnGroupData {
        public final boolean f_34354_;
        public final boolean f_34355_;

        public ZombieGroupData(boolean isBaby, boolean canSpawnJockey) {
            this.f_34354_ = isBaby;
            this.f_34355_ = canSpawnJockey;
        }
    }
}
