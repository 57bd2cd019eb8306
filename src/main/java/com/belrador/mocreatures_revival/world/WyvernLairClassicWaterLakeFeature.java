/*
 * Carves a 16 by 8 by 16 lake into wyvern lair ground during world generation. The place method
 * first picks a corner with getLakeOrigin, merges four to seven random ellipsoids into a boolean
 * mask, and asks canCarve to check the site before any block is written, so a rejected site stays
 * untouched. Mask cells below WATER_LEVEL get the fluid and higher ones another block, and
 * non-lake cells bordering the mask are relined with shore or wall blocks. touchesLake defines
 * that border and is shared by carving, checking and mushroom placement.
 */
package com.belrador.mocreatures_revival.world;

import com.belrador.mocreatures_revival.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WyvernLairClassicWaterLakeFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * The box and the mask share these sizes; index packs each cell into an array of 16 * 8 * 16 =
     * 2048 booleans.
     */
    private static final int SIZE_X = 16;
    private static final int SIZE_Y = 8;
    private static final int SIZE_Z = 16;
    /**
     * Lake cells at relative y 0 through 3 take the fluid; lake cells from 4 up take the block
     * used for the upper part.
     */
    private static final int WATER_LEVEL = 4;

    /**
     * Set once per instance; comparing it with Blocks.f_49990_ or Blocks.f_49991_ switches the
     * origin choice, the depth check, the mushroom count and the coalChance roll.
     */
    private final BlockState fluid;

    public WyvernLairClassicWaterLakeFeature(Codec<NoneFeatureConfiguration> codec) {
        this(codec, Blocks.f_49990_.m_49966_());
    }

    public WyvernLairClassicWaterLakeFeature(Codec<NoneFeatureConfiguration> codec, BlockState fluid) {
        super(codec);
        this.fluid = fluid;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = getLakeOrigin(level, context.m_159777_(), random);

        boolean[] lake = new boolean[SIZE_X * SIZE_Y * SIZE_Z];
        // Gives 4 to 7 blobs; the palette below is drawn once, so every palette block in one lake
        // comes from the same family.
        int blobs = 4 + random.m_188503_(4);
        LakePalette palette = LakePalette.random(random);

        for (int blob = 0; blob < blobs; blob++) {
            // These are full widths, halved below into radii: rx and rz fall in [3, 9) and ry in
            // [2, 6).
            double rx = random.m_188500_() * 6.0D + 3.0D;
            double ry = random.m_188500_() * 4.0D + 2.0D;
            double rz = random.m_188500_() * 6.0D + 3.0D;
            // The center keeps each blob inside the box interior: x0 falls in [1 + rx/2, 15 -
            // rx/2), so with rx = 6 it lies in [4, 12) and the blob spans x0 - 3 to x0 + 3, within
            // 1 and 15.
            double x0 = random.m_188500_() * (SIZE_X - rx - 2.0D) + 1.0D + rx / 2.0D;
            double y0 = random.m_188500_() * (SIZE_Y - ry - 2.0D) + 1.0D + ry / 2.0D;
            double z0 = random.m_188500_() * (SIZE_Z - rz - 2.0D) + 1.0D + rz / 2.0D;

            // The outer shell of the box is never marked, so every lake cell has at least one
            // layer of non-lake cells around it for the border pass.
            for (int x = 1; x < SIZE_X - 1; ++x) {
                for (int y = 1; y < SIZE_Y - 1; ++y) {
                    for (int z = 1; z < SIZE_Z - 1; ++z) {
                        double dx = (x - x0) / (rx / 2.0D);
                        double dy = (y - y0) / (ry / 2.0D);
                        double dz = (z - z0) / (rz / 2.0D);
                        // A cell is inside when its scaled distance from the blob center is below
                        // 1; blobs only add cells, so overlapping blobs merge.
                        if (dx * dx + dy * dy + dz * dz < 1.0D) {
                            lake[index(x, y, z)] = true;
                        }
                    }
                }
            }
        }

        // The check runs on the finished mask before any write, so a rejected site returns false
        // with nothing placed.
        if (!canCarve(level, origin, lake)) {
            return false;
        }

        for (int x = 0; x < SIZE_X; ++x) {
            for (int y = 0; y < SIZE_Y; ++y) {
                for (int z = 0; z < SIZE_Z; ++z) {
                    BlockPos pos = origin.m_7918_(x, y, z);
                    if (lake[index(x, y, z)]) {
                        // Lake cells are overwritten whatever stood there; canCarve has already
                        // required wyvern ground for every lake cell below WATER_LEVEL.
                        level.m_7731_(pos, y < WATER_LEVEL ? fluid : Blocks.f_50016_.m_49966_(), 2);
                    } else if (touchesLake(lake, x, y, z) && isWyvernGround(level.m_8055_(pos))) {
                        // Border cells from y = 3 up use the shore mix, so the top fluid layer at
                        // y = 3 is already ringed by shore blocks rather than wall blocks.
                        level.m_7731_(pos, y >= 3 ? lakeShore(level, pos, random) : lakeWall(random, palette), 2);
                    }
                }
            }
        }

        // Runs after carving, because it relies on the same mask and on the blocks already set
        // around the lake.
        placeLakeMushrooms(level, origin, random, lake);
        return true;
    }

    private BlockPos getLakeOrigin(WorldGenLevel level, BlockPos origin, RandomSource random) {
        // With the default fluid, on a random half of the calls, the lake moves to the heightmap
        // surface of the given column; otherwise the given y is kept.
        if (fluid.m_60713_(Blocks.f_49990_) && random.m_188499_()) {
            int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, origin.m_123341_(), origin.m_123343_());
            // Applies only when surfaceY is more than WATER_LEVEL + 2 = 6 above m_141937_(); with
            // surfaceY 70 the corner lands at y 66, so the fluid fills y 66 to 69 just under the
            // surface.
            if (surfaceY > level.m_141937_() + WATER_LEVEL + 2) {
                return new BlockPos(origin.m_123341_() - 8, surfaceY - WATER_LEVEL, origin.m_123343_() - 8);
            }
        }
        // Offsetting by -8 centers the 16-wide box on the given x and z, and -WATER_LEVEL puts the
        // top fluid layer one block below the given y.
        return origin.m_7918_(-8, -WATER_LEVEL, -8);
    }

    private void placeLakeMushrooms(WorldGenLevel level, BlockPos origin, RandomSource random, boolean[] lake) {
        // Makes 5 tries with the Blocks.f_49991_ fluid and 9 otherwise; a failed try is not
        // repeated.
        int attempts = fluid.m_60713_(Blocks.f_49991_) ? 5 : 9;
        for (int i = 0; i < attempts; ++i) {
            // x and z skip the box edges, and y is 4 to 6, the three layers just above the fluid.
            int x = 1 + random.m_188503_(SIZE_X - 2);
            int y = WATER_LEVEL + random.m_188503_(3);
            int z = 1 + random.m_188503_(SIZE_Z - 2);
            BlockPos pos = origin.m_7918_(x, y, z);
            // Only a non-lake cell beside the mask qualifies, and only once m_46859_ passes for
            // that spot.
            if (!level.m_46859_(pos) || !touchesLake(lake, x, y, z)) {
                continue;
            }

            BlockState mushroom = random.m_188503_(4) == 0
                    ? Blocks.f_50073_.m_49966_()
                    : Blocks.f_50072_.m_49966_();
            if (mushroom.m_60710_(level, pos)) {
                level.m_7731_(pos, mushroom, 2);
            }
        }
    }

    private boolean canCarve(WorldGenLevel level, BlockPos origin, boolean[] lake) {
        // With the Blocks.f_49991_ fluid the site is rejected unless surfaceY at the box center is
        // at least origin y + 10; an origin at y 20 needs a surface of 30 or higher.
        if (fluid.m_60713_(Blocks.f_49991_)) {
            int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, origin.m_123341_() + 8, origin.m_123343_() + 8);
            if (origin.m_123342_() + WATER_LEVEL + 5 >= surfaceY) {
                return false;
            }
        }

        // Counts wyvern ground among lake and border cells only; the site needs 35 or more.
        int solids = 0;
        for (int x = 0; x < SIZE_X; ++x) {
            for (int y = 0; y < SIZE_Y; ++y) {
                for (int z = 0; z < SIZE_Z; ++z) {
                    if (!lake[index(x, y, z)] && !touchesLake(lake, x, y, z)) {
                        continue;
                    }

                    BlockPos pos = origin.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (isWyvernGround(state)) {
                        ++solids;
                    }
                    // A lake cell that would take fluid rejects the site when its current state
                    // passes m_278721_.
                    if (lake[index(x, y, z)] && y < WATER_LEVEL && state.m_278721_()) {
                        return false;
                    }
                    // Every lake or border cell below WATER_LEVEL must already be wyvern ground,
                    // so the fluid sits inside such ground on all sides and below.
                    if (((lake[index(x, y, z)] && y < WATER_LEVEL) || (touchesLake(lake, x, y, z) && y < WATER_LEVEL))
                            && !isWyvernGround(state)) {
                        return false;
                    }
                }
            }
        }

        return solids >= 35;
    }

    /**
     * A lake cell never counts as touching, so the border is a single layer of non-lake cells.
     */
    private boolean touchesLake(boolean[] lake, int x, int y, int z) {
        if (lake[index(x, y, z)]) {
            return false;
        }
        for (int dx = -1; dx <= 1; ++dx) {
            for (int dy = -1; dy <= 1; ++dy) {
                for (int dz = -1; dz <= 1; ++dz) {
                    // Only the six face neighbours count, where exactly one offset is non-zero;
                    // edge and corner neighbours are skipped.
                    if (Math.abs(dx) + Math.abs(dy) + Math.abs(dz) != 1) {
                        continue;
                    }
                    int nx = x + dx;
                    int ny = y + dy;
                    int nz = z + dz;
                    // Neighbours outside the box are skipped, not treated as lake.
                    if (nx < 0 || nx >= SIZE_X || ny < 0 || ny >= SIZE_Y || nz < 0 || nz >= SIZE_Z) {
                        continue;
                    }
                    if (lake[index(nx, ny, nz)]) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private BlockState lakeShore(WorldGenLevel level, BlockPos pos, RandomSource random) {
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_(), pos.m_123343_());
        // A shore cell at most 2 blocks below the column's heightmap height counts as surface and
        // gets wyvern grass one time in three; every other shore cell gets rock.
        boolean atSurface = pos.m_123342_() >= surfaceY - 2;
        return atSurface && random.m_188503_(3) == 0
                ? ModBlocks.WYVERN_GRASS.get().m_49966_()
                : ModBlocks.LEGACY_BLOCKS.get("rock_wyvern_lair").get().m_49966_();
    }

    private BlockState lakeWall(RandomSource random, LakePalette palette) {
        // The rolls run in order, each only if the one before failed: Blocks.f_49997_ at 1 in 22
        // or 1 in 36 by fluid, Blocks.f_50493_ at 1 in 85, the palette at 1 in 7, otherwise rock.
        // With the default fluid the palette share is (35/36)(84/85)(1/7), about 13.7 percent.
        int coalChance = fluid.m_60713_(Blocks.f_49991_) ? 22 : 36;
        if (random.m_188503_(coalChance) == 0) {
            return Blocks.f_49997_.m_49966_();
        }
        if (random.m_188503_(85) == 0) {
            return Blocks.f_50493_.m_49966_();
        }
        return random.m_188503_(7) == 0
                ? palette.pick(random)
                : ModBlocks.LEGACY_BLOCKS.get("rock_wyvern_lair").get().m_49966_();
    }

    /**
     * Covers every block lakeShore and lakeWall can place, so the walls of an earlier lake still
     * count as ground for a later one.
     */
    private boolean isWyvernGround(BlockState state) {
        return state.m_60713_(ModBlocks.WYVERN_GRASS.get())
                || state.m_60713_(ModBlocks.DIRT_WYVERN.get())
                || state.m_60713_(ModBlocks.LEGACY_BLOCKS.get("rock_wyvern_lair").get())
                || state.m_60713_(Blocks.f_50069_)
                || state.m_60713_(Blocks.f_50122_)
                || state.m_60713_(Blocks.f_50334_)
                || state.m_60713_(Blocks.f_50493_)
                || state.m_60713_(Blocks.f_49997_);
    }

    /**
     * y varies fastest, then z, then x: cell (1, 2, 3) maps to (1 * 16 + 3) * 8 + 2 = 154, and
     * (15, 7, 15) maps to 2047, the last slot.
     */
    private static int index(int x, int y, int z) {
        return (x * SIZE_X + z) * SIZE_Y + y;
    }

    /**
     * Drawn once per lake; each family mixes its own block with a shared one.
     */
    private enum LakePalette {
        WYVERN_DIRT,
        GRANITE,
        ANDESITE;

        private static LakePalette random(RandomSource random) {
            LakePalette[] values = values();
            return values[random.m_188503_(values.length)];
        }

        private BlockState pick(RandomSource random) {
            return switch (this) {
                // WYVERN_DIRT gives rock one time in three and wyvern dirt otherwise; the other
                // two give Blocks.f_50069_ one time in four and their own block otherwise.
                case WYVERN_DIRT -> random.m_188503_(3) == 0
                        ? ModBlocks.LEGACY_BLOCKS.get("rock_wyvern_lair").get().m_49966_()
                        : ModBlocks.DIRT_WYVERN.get().m_49966_();
                case GRANITE -> random.m_188503_(4) == 0
                        ? Blocks.f_50069_.m_49966_()
                        : Blocks.f_50122_.m_49966_();
                case ANDESITE -> random.m_188503_(4) == 0
                        ? Blocks.f_50069_.m_49966_()
                        : Blocks.f_50334_.m_49966_();
            };
        }
    }
}
