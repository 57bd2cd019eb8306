/*
 * Decides whether an ambient creature may spawn at a position: spawn eggs always pass, while other
 * spawn reasons must pass three level checks together.
 */
package com.belrador.mocreatures_revival.entity.ambient;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public final class MoCAmbientSpawns {
    private MoCAmbientSpawns() {
    }

    public static boolean canSpawn(EntityType<?> type, LevelAccessor level, MobSpawnType reason, BlockPos pos) {
        // Spawn-egg placement skips every check below.
        if (reason == MobSpawnType.SPAWN_EGG) {
            return true;
        }
        // All three checks must hold, and evaluation stops at the first one that fails.
        return level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_() <= pos.m_123342_()
                && level.m_6425_(pos).m_76178_()
                && level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), type);
    }
}
