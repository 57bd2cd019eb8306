/*
 * Finds lair ground in a column and hands portal building and air clearing to WyvernLairWorldGen,
 * so both lairs share that portal code.
 */
package com.belrador.mocreatures_revival.world;

import com.belrador.mocreatures_revival.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public final class OgreLairWorldGen {

    private OgreLairWorldGen() {
    }

    public static void createOriginalPortal(ServerLevel level, BlockPos pos) {
        WyvernLairWorldGen.createOriginalPortal(level, pos);
    }

    public static void clearPortalAir(ServerLevel level, BlockPos pos) {
        WyvernLairWorldGen.clearPortalAir(level, pos);
    }

    // Returns null when no ogre lair ground block is found in the column.
    public static BlockPos findOgreSurface(ServerLevel level, int x, int z) {
        // Starts from the heightmap top that ignores leaves, so lair ground under tree canopy is
        // still reached.
        int top = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        // The start is capped two below the bound from m_151558_. The scan moves down and stops
        // before the value from m_141937_, which is itself never tested.
        for (int y = Math.min(level.m_151558_() - 2, top); y > level.m_141937_(); y--) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = level.m_8055_(pos);
            // The first of the three lair blocks met from the top wins, so the result is the
            // highest such block in the column.
            if (state.m_60713_((Block) ModBlocks.OGRE_GRASS.get())
                    || state.m_60713_((Block) ModBlocks.DIRT_OGRE.get())
                    || state.m_60713_((Block) ModBlocks.LEGACY_BLOCKS.get("rock_ogre_lair").get())) {
                return pos;
            }
        }
        return null;
    }
}
