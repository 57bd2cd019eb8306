/*
 * Spawn-placement rule for animals: spawn eggs always pass, while other spawns need a sky-layer
 * reading above 8 plus two further checks at the position.
 */
package com.belrador.mocreatures_revival.entity.passive;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LightLayer;

public final class MoCAnimalSpawns {
    private MoCAnimalSpawns() {
    }

    public static boolean canSpawn(EntityType<?> type, LevelAccessor level, MobSpawnType reason, BlockPos pos) {
        // The comparison is strict, so 9 passes and 8 fails; && stops at the first false check.
        return reason == MobSpawnType.SPAWN_EGG || (level.m_45517_(LightLayer.SKY, pos) > 8
                && level.m_6425_(pos).m_76178_()
                && level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), type));
    }
}
