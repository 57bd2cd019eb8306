// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES;
        /** Whether a block counts as the top of a column for this map. */
        public boolean isOpaque(BlockState s) {
            return switch (this) {
                case WORLD_SURFACE_WG, WORLD_SURFACE -> !s.m_60795_();
                case OCEAN_FLOOR_WG, OCEAN_FLOOR -> !s.m_60795_() && s.m_60734_().properties().hasCollision;
                case MOTION_BLOCKING -> !s.m_60795_() && (s.m_60734_().properties().hasCollision || !s.m_60819_().m_76178_());
                case MOTION_BLOCKING_NO_LEAVES -> !s.m_60795_() && (s.m_60734_().properties().hasCollision || !s.m_60819_().m_76178_()) && !(s.m_60734_() instanceof LeavesBlock);
            };
        }
    }
}
