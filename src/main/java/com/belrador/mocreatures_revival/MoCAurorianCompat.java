/*
 * Spawn checks: one tells whether the biome at a position has a key in the "theaurorian"
 * namespace; the other whether the position is at or above the heightmap top, its fluid passes
 * m_76178_(), and the block below accepts the entity type.
 */
package com.belrador.mocreatures_revival;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public final class MoCAurorianCompat {
    public static boolean isAurorian(LevelAccessor level, BlockPos pos) {
        // A biome holder with no key gives false.
        return level.m_204166_(pos).m_203543_().map(key -> key.m_135782_().m_135827_()
                .equals("theaurorian")).orElse(false);
    }

    public static boolean surface(EntityType<?> type, LevelAccessor level, BlockPos pos) {
        return level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_() <= pos.m_123342_()
                && level.m_6425_(pos).m_76178_()
                && level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), type);
    }

    private MoCAurorianCompat() {
    }
}
