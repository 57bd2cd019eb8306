/*
 * Decorates generated chunks of a dimension built from the mod's wyvern grass, wyvern dirt and
 * lair rock, and builds a portal structure at the world origin. decorateChunk is the entry point:
 * it seeds one Random per chunk, finds the top wyvern block in each sampled column with
 * findWyvernSurface, and hands positions to the tree, shrub, grass, mushroom and vine placers.
 * Leaf and branch placement go through trySetLeaves and drawLogLine, which only replace air or
 * wyvern leaves, so later features do not erase earlier logs or soil. No fields are kept; the
 * level and the Random are passed down. The order of rand calls therefore fixes the output for a
 * given world seed.
 */
package com.belrador.mocreatures_revival.world;

import com.belrador.mocreatures_revival.ModBlocks;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

public final class WyvernLairWorldGen {
    /**
     * Only static methods are declared, so instances are never needed.
     */
    private WyvernLairWorldGen() {
    }

    public static void decorateChunk(ServerLevel level, ChunkAccess chunk) {
        ChunkPos chunkPos = chunk.m_7697_();
        // Per-chunk seed so decoration is deterministic for a given world seed
        Random rand = new Random(level.m_7328_() ^ (long) chunkPos.f_45578_ * 341873128712L ^ chunkPos.f_45579_ * 132897987541L);
        int x0 = chunkPos.m_45604_();
        int z0 = chunkPos.m_45605_();

        // Only chunk (0,0) builds the portal, so it is built once per world however many chunks
        // are decorated.
        if (chunkPos.f_45578_ == 0 && chunkPos.f_45579_ == 0) {
            generateOriginPortal(level);
        }

        for (int i = 0; i < 4; ++i) {
            // The sample lies 8 to 23 blocks past x0 and z0, so it can reach into the next chunk
            // along each axis.
            int x = x0 + rand.nextInt(16) + 8;
            int z = z0 + rand.nextInt(16) + 8;
            BlockPos surface = findWyvernSurface(level, x, z);
            if (surface == null) {
                continue;
            }
            // About one attempt in ten grows a big tree; the rest try a shrub. Both start one
            // block above the found surface, and both give up unless the block beneath is wyvern
            // grass or dirt.
            if (rand.nextInt(10) == 0) {
                generateWyvernBigTree(level, surface.m_7494_(), rand);
            } else {
                generateWyvernShrub(level, surface.m_7494_(), rand);
            }
        }

        // A single grass scatter per chunk; it reuses the surface itself because
        // scatterWyvernGrass moves up one block after adding its offset.
        for (int i = 0; i < 1; ++i) {
            int x = x0 + rand.nextInt(16) + 8;
            int z = z0 + rand.nextInt(16) + 8;
            BlockPos surface = findWyvernSurface(level, x, z);
            if (surface != null) {
                scatterWyvernGrass(level, surface, rand);
            }
        }

        for (int i = 0; i < 20; ++i) {
            int x = x0 + rand.nextInt(16) + 8;
            int z = z0 + rand.nextInt(16) + 8;
            BlockPos surface = findWyvernSurface(level, x, z);
            if (surface != null) {
                scatterMushroom(level, surface.m_7494_(), rand);
            }
        }

        for (int i = 0; i < 50; ++i) {
            int x = x0 + rand.nextInt(16) + 8;
            int z = z0 + rand.nextInt(16) + 8;
            // Vine searches start at a fixed height of 64 and scan downward inside
            // addNaturalVines, whatever the terrain height.
            addNaturalVines(level, new BlockPos(x, 64, z), rand);
        }
    }

    public static void generateOriginPortal(ServerLevel level) {
        // Look for the first solid block with air above it at the world origin
        for (int y = 56; y < 72; ++y) {
            BlockPos pos = new BlockPos(0, y, 0);
            if (!level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_()) {
                createOriginalPortal(level, pos);
                clearPortalAir(level, pos);
                return;
            }
        }

        // Used only when no solid block with an open block above it is found between y 56 and 71;
        // if findWyvernSurface also returns null, no portal is built.
        BlockPos surface = findWyvernSurface(level, 0, 0);
        if (surface != null) {
            createOriginalPortal(level, surface);
            clearPortalAir(level, surface);
        }
    }

    /**
     * Paints a roughly round patch of radius 12 around center and adds two shrubs and possibly one
     * big tree at fixed offsets.
     */
    public static void createSpawnPatch(ServerLevel level, BlockPos center, Random rand) {
        BlockState grass = ModBlocks.WYVERN_GRASS.get().m_49966_();
        BlockState dirt = ModBlocks.DIRT_WYVERN.get().m_49966_();
        BlockState tallGrass = ModBlocks.LEGACY_BLOCKS.get("tall_grass_wyvern_lair").get().m_49966_();

        for (int x = -12; x <= 12; ++x) {
            for (int z = -12; z <= 12; ++z) {
                double distance = Math.sqrt(x * x + z * z);
                // A column is skipped when nextDouble() is at most distance/18, so edges thin out:
                // at distance 9 about half the columns are skipped, at distance 12 about two
                // thirds, and at the centre almost none.
                if (distance > 12.0D || rand.nextDouble() <= distance / 18.0D) {
                    continue;
                }
                BlockPos surface = center.m_7918_(x, 0, z);
                level.m_7731_(surface, grass, 3);
                level.m_7731_(surface.m_7495_(), dirt, 3);
                // Tall grass goes on about one painted column in four, and only where the block
                // above is empty.
                if (rand.nextInt(4) == 0 && level.m_8055_(surface.m_7494_()).m_60795_()) {
                    level.m_7731_(surface.m_7494_(), tallGrass, 3);
                }
            }
        }

        // These features still check the block beneath their position, so on unsuitable ground
        // they place nothing.
        generateWyvernShrub(level, center.m_7918_(-7, 1, -6), rand);
        generateWyvernShrub(level, center.m_7918_(8, 1, 5), rand);
        if (rand.nextBoolean()) {
            generateWyvernBigTree(level, center.m_7918_(-4, 1, 10), rand);
        }
    }

    /**
     * Builds a 6 by 6 frame whose corners are the pillars at x0-3 and x0+2 (and the same for z),
     * with a floor layer at y0+1 and two top rows at y0+6.
     */
    public static void createOriginalPortal(ServerLevel level, BlockPos base) {
        BlockState pillar = Blocks.f_50283_.m_49966_();
        BlockState slabWall = Blocks.f_50333_.m_49966_();
        BlockState chiseledWall = Blocks.f_50282_.m_49966_();
        BlockState stairs0 = Blocks.f_50284_.m_49966_().m_61124_(StairBlock.f_56841_, Direction.SOUTH);
        BlockState stairs1 = Blocks.f_50284_.m_49966_().m_61124_(StairBlock.f_56841_, Direction.NORTH);
        int x0 = base.m_123341_();
        int y0 = base.m_123342_();
        int z0 = base.m_123343_();

        // Stepping by 5 visits exactly zz = z0-3 and zz = z0+2, giving one stair row on each side,
        // each 4 blocks long (x0-2 to x0+1).
        for (int zz = z0 - 3; zz < z0 + 3; zz += 5) {
            // The row past z0 uses the NORTH-facing stairs and the other row the SOUTH-facing
            // ones.
            BlockState stairs = zz > z0 ? stairs1 : stairs0;
            for (int xx = x0 - 2; xx < x0 + 2; ++xx) {
                level.m_7731_(new BlockPos(xx, y0 + 1, zz), stairs, 3);
            }
        }

        for (int xx = x0 - 2; xx < x0 + 2; ++xx) {
            for (int zz = z0 - 2; zz < z0 + 2; ++zz) {
                level.m_7731_(new BlockPos(xx, y0 + 1, zz), slabWall, 3);
            }
        }

        // Runs after the slab layer, so the central 2x2 (x0-1..x0, z0-1..z0) is overwritten with
        // the chiseled state; swapping the two loops would hide it.
        for (int xx = x0 - 1; xx < x0 + 1; ++xx) {
            for (int zz = z0 - 1; zz < z0 + 1; ++zz) {
                level.m_7731_(new BlockPos(xx, y0 + 1, zz), chiseledWall, 3);
            }
        }

        // As at the stairs, stepping by 5 gives two rows only, at x0-3 and x0+2, each spanning
        // z0-3 to z0+2 over the pillar tops.
        for (int xx = x0 - 3; xx < x0 + 3; xx += 5) {
            for (int zz = z0 - 3; zz < z0 + 3; ++zz) {
                level.m_7731_(new BlockPos(xx, y0 + 6, zz), slabWall, 3);
            }
        }

        generatePillar(level, new BlockPos(x0 - 3, y0, z0 - 3), pillar);
        generatePillar(level, new BlockPos(x0 - 3, y0, z0 + 2), pillar);
        generatePillar(level, new BlockPos(x0 + 2, y0, z0 - 3), pillar);
        generatePillar(level, new BlockPos(x0 + 2, y0, z0 + 2), pillar);
    }

    /**
     * Resets the 4x4x4 box from y+2 to y+5 over the same x and z footprint as the slab floor
     * (offsets -2 to 1). It leaves the floor at y+1, the pillars at -3 and +2, and the top rows at
     * y+6 untouched. It is meant to run after createOriginalPortal with the same base.
     */
    public static void clearPortalAir(ServerLevel level, BlockPos at) {
        for (int x = -2; x <= 1; ++x) {
            for (int z = -2; z <= 1; ++z) {
                for (int y = 2; y <= 5; ++y) {
                    level.m_7731_(at.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
                }
            }
        }
    }

    private static void generatePillar(ServerLevel level, BlockPos start, BlockState pillar) {
        for (int y = 0; y < 6; ++y) {
            level.m_7731_(start.m_6630_(y), pillar, 3);
        }
    }

    /**
     * Scans downward from the heightmap top, capped two below m_151558_(), and returns the first
     * grass, wyvern dirt or lair rock block. It returns null when the column holds none of them
     * above m_141937_(), and every caller checks for that.
     */
    public static BlockPos findWyvernSurface(ServerLevel level, int x, int z) {
        int top = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        for (int y = Math.min(level.m_151558_() - 2, top); y > level.m_141937_(); --y) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = level.m_8055_(pos);
            if (state.m_60713_(ModBlocks.WYVERN_GRASS.get())
                    || state.m_60713_(ModBlocks.DIRT_WYVERN.get())
                    || state.m_60713_(ModBlocks.LEGACY_BLOCKS.get("rock_wyvern_lair").get())) {
                return pos;
            }
        }
        return null;
    }

    /**
     * Makes 128 attempts; each offset is the difference of two draws, so x and z fall in -7..7 and
     * y in -3..3, weighted toward the origin.
     */
    private static void scatterWyvernGrass(ServerLevel level, BlockPos origin, Random rand) {
        BlockState tallGrass = ModBlocks.LEGACY_BLOCKS.get("tall_grass_wyvern_lair").get().m_49966_();
        for (int i = 0; i < 128; ++i) {
            BlockPos pos = origin.m_7918_(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4),
                    rand.nextInt(8) - rand.nextInt(8)).m_7494_();
            if (level.m_8055_(pos).m_60795_() && tallGrass.m_60710_(level, pos)) {
                level.m_7731_(pos, tallGrass, 2);
            }
        }
    }

    /**
     * A single log with leaves in a small cone. Because trySetLeaves only fills air or leaves, the
     * layer at y=0 surrounds the log without replacing it.
     */
    private static void generateWyvernShrub(ServerLevel level, BlockPos pos, Random rand) {
        if (!isWyvernSoil(level.m_8055_(pos.m_7495_()))) {
            return;
        }
        BlockState leaves = ModBlocks.LEGACY_BLOCKS.get("leaves_wyvern_lair").get().m_49966_();
        level.m_7731_(pos, ModBlocks.LEGACY_BLOCKS.get("wyvern_lair_log").get().m_49966_(), 3);
        // A log with three leaf layers around and above it, radius 2, 1 and 0; each corner of a
        // layer is kept half the time.
        for (int y = 0; y <= 2; ++y) {
            int r = 2 - y;
            for (int x = -r; x <= r; ++x) {
                for (int z = -r; z <= r; ++z) {
                    // Corners are cells with both |x| and |z| equal to r. The r == 0 test makes
                    // the single top leaf unconditional, since at r = 0 the centre would otherwise
                    // count as a corner.
                    if (r == 0 || Math.abs(x) != r || Math.abs(z) != r || rand.nextBoolean()) {
                        trySetLeaves(level, pos.m_7918_(x, y, z), leaves);
                    }
                }
            }
        }
    }

    private static void generateWyvernBigTree(ServerLevel level, BlockPos base, Random rand) {
        if (!isWyvernSoil(level.m_8055_(base.m_7495_()))) {
            return;
        }

        BlockState log = ModBlocks.LEGACY_BLOCKS.get("wyvern_lair_log").get().m_49966_();
        BlockState leaves = ModBlocks.LEGACY_BLOCKS.get("leaves_wyvern_lair").get().m_49966_();
        // The height is 5 to 34. It feeds the clearance check, the trunk length and the foliage
        // layers.
        int heightLimit = 5 + rand.nextInt(30);
        if (!hasTreeClearance(level, base, heightLimit)) {
            return;
        }

        // Example: heightLimit 20 gives trunkLimit 12 (20 * 0.618 = 12.36 truncated), so the 2x2
        // trunk fills y 0 to 11.
        int trunkLimit = (int) (heightLimit * 0.618D);
        List<BlockPos> foliage = new ArrayList<>();

        for (int y = 0; y < trunkLimit; ++y) {
            setTrunk2x2(level, base.m_6630_(y), log);
        }

        // Only the top ten layers can carry foliage. For short trees the start is negative, and
        // layerSize then rejects the low layers: with heightLimit 5, only y 2, 3 and 4 pass.
        for (int y = heightLimit - 10; y < heightLimit; ++y) {
            float radius = layerSize(heightLimit, y);
            if (radius < 0.0F) {
                continue;
            }
            int points = 1 + rand.nextInt(2);
            for (int i = 0; i < points; ++i) {
                // The point lies 0.328 to 1.328 times the layer radius from the trunk axis, in a
                // random direction. It is shifted by 0.5 before Mth.m_14107_ on each axis.
                double dist = radius * (0.328D + rand.nextDouble());
                double theta = rand.nextDouble() * Math.PI * 2.0D;
                BlockPos offset = base.m_7918_(Mth.m_14107_(dist * Math.sin(theta) + 0.5D), y,
                        Mth.m_14107_(dist * Math.cos(theta) + 0.5D));
                foliage.add(offset);
            }
        }

        // One extra node on the trunk axis, so even a tree whose layers all fail gets a crown.
        foliage.add(base.m_6630_(heightLimit - 10));
        for (BlockPos node : foliage) {
            generateLeafNode(level, node, leaves);
            // Each branch starts on the trunk three blocks below its node, clamped to
            // 0..trunkLimit-1. With trunkLimit 12, a node at y 15 branches from y 11 and one at y
            // 10 from y 7.
            BlockPos branch = base.m_6630_(Math.min(trunkLimit - 1,
                    Math.max(0, node.m_123342_() - base.m_123342_() - 3)));
            // Leaves are placed before the branch; drawLogLine may replace wyvern leaves, so the
            // branch runs into the crown.
            drawLogLine(level, branch, node, log);
        }

        addVinesAroundTree(level, base.m_6630_(8), 7, rand);
    }

    /**
     * Only the single column above base is tested, not the whole 2x2 trunk or the crown. Existing
     * wyvern leaves count as clear.
     */
    private static boolean hasTreeClearance(ServerLevel level, BlockPos base, int heightLimit) {
        if (!isWyvernSoil(level.m_8055_(base.m_7495_()))) {
            return false;
        }
        for (int y = 0; y < heightLimit; ++y) {
            BlockPos pos = base.m_6630_(y);
            BlockState state = level.m_8055_(pos);
            if (!state.m_60795_() && !state.m_60713_(ModBlocks.LEGACY_BLOCKS.get("leaves_wyvern_lair").get())) {
                return false;
            }
        }
        return true;
    }

    // Negative result means the layer is too low to carry foliage
    private static float layerSize(int heightLimit, int yFromBase) {
        if ((float) yFromBase < heightLimit * 0.3F) {
            return -1.618F;
        }
        // The size follows a semicircle over the tree height, halved. With heightLimit 20: y 10
        // gives 5.0, y 15 gives sqrt(100 - 25) * 0.5 ≈ 4.33, and y 19 gives ≈ 2.18.
        float half = heightLimit / 2.0F;
        float rel = half - yFromBase;
        float size;
        if (rel == 0.0F) {
            size = half;
        } else if (Math.abs(rel) >= half) {
            size = 0.0F;
        } else {
            size = (float) Math.sqrt(half * half - Math.abs(rel) * Math.abs(rel));
        }
        return size * 0.5F;
    }

    /**
     * Builds ten layers upward from center. The +0.5 in the distance test keeps the layer round:
     * radius 3 keeps the 5x5 square minus its four corners (21 cells), and radius 2 keeps only a
     * plus of 5 cells.
     */
    private static void generateLeafNode(ServerLevel level, BlockPos center, BlockState leaves) {
        for (int y = 0; y < 10; ++y) {
            float radius = y == 0 || y == 9 ? 2.0F : 3.0F;
            int r = Mth.m_14167_(radius);
            for (int x = -r; x <= r; ++x) {
                for (int z = -r; z <= r; ++z) {
                    if ((Math.abs(x) + 0.5D) * (Math.abs(x) + 0.5D) + (Math.abs(z) + 0.5D) * (Math.abs(z) + 0.5D) <= radius * radius) {
                        trySetLeaves(level, center.m_7918_(x, y, z), leaves);
                    }
                }
            }
        }
    }

    /**
     * Fills pos, its m_122029_ and m_122019_ neighbours, and the cell offset by both, forming one
     * 2x2 slice of trunk.
     */
    private static void setTrunk2x2(ServerLevel level, BlockPos pos, BlockState log) {
        level.m_7731_(pos, log, 3);
        level.m_7731_(pos.m_122029_(), log, 3);
        level.m_7731_(pos.m_122019_(), log, 3);
        level.m_7731_(pos.m_122029_().m_122019_(), log, 3);
    }

    private static void drawLogLine(ServerLevel level, BlockPos start, BlockPos end, BlockState log) {
        int dx = end.m_123341_() - start.m_123341_();
        int dy = end.m_123342_() - start.m_123342_();
        int dz = end.m_123343_() - start.m_123343_();
        // The step count is the largest axis difference, so each step moves one block along the
        // dominant axis. Identical start and end return early, which also avoids dividing by zero.
        int steps = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
        if (steps == 0) {
            return;
        }
        for (int i = 0; i <= steps; ++i) {
            // Each axis is interpolated by i/steps and shifted by 0.5 before Mth.m_14143_. i = 0
            // lands on start and i = steps on end.
            BlockPos pos = new BlockPos(start.m_123341_() + Mth.m_14143_(dx * ((float) i / steps) + 0.5F),
                    start.m_123342_() + Mth.m_14143_(dy * ((float) i / steps) + 0.5F),
                    start.m_123343_() + Mth.m_14143_(dz * ((float) i / steps) + 0.5F));
            if (level.m_8055_(pos).m_60795_() || level.m_8055_(pos).m_60713_(ModBlocks.LEGACY_BLOCKS.get("leaves_wyvern_lair").get())) {
                level.m_7731_(pos, log, 3);
            }
        }
    }

    private static void trySetLeaves(ServerLevel level, BlockPos pos, BlockState leaves) {
        BlockState current = level.m_8055_(pos);
        // Only air or existing wyvern leaves are replaced, so logs, soil and other blocks keep
        // their state.
        if (current.m_60795_() || current.m_60713_(ModBlocks.LEGACY_BLOCKS.get("leaves_wyvern_lair").get())) {
            level.m_7731_(pos, leaves, 3);
        }
    }

    private static void scatterMushroom(ServerLevel level, BlockPos origin, Random rand) {
        // One of the two block types is chosen per call, and every attempt in the call uses it.
        BlockState mushroom = (rand.nextBoolean() ? Blocks.f_50072_ : Blocks.f_50073_).m_49966_();
        for (int i = 0; i < 64; ++i) {
            BlockPos pos = origin.m_7918_(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4),
                    rand.nextInt(8) - rand.nextInt(8));
            if (level.m_8055_(pos).m_60795_() && mushroom.m_60710_(level, pos)) {
                level.m_7731_(pos, mushroom, 2);
                // Stops at the first success, so a call places at most one block after up to 64
                // attempts.
                return;
            }
        }
    }

    private static void addNaturalVines(ServerLevel level, BlockPos origin, Random rand) {
        // Checks 32 levels from origin through m_6625_ and stops after placing the first vine
        // column.
        for (int y = 0; y < 32; ++y) {
            BlockPos pos = origin.m_6625_(y);
            if (!level.m_8055_(pos).m_60795_()) {
                continue;
            }
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                // The support is the neighbour on the side opposite dir. vineProperty is given
                // that same opposite side, so the vine face points at the block that passed the
                // m_60783_ test.
                BlockPos support = pos.m_121945_(dir.m_122424_());
                if (level.m_8055_(support).m_60783_(level, support, dir)) {
                    placeVineColumn(level, pos, vineProperty(dir.m_122424_()), 1 + rand.nextInt(5));
                    return;
                }
            }
        }
    }

    private static void addVinesAroundTree(ServerLevel level, BlockPos center, int distance, Random rand) {
        for (int x = -distance; x <= distance; ++x) {
            for (int z = -distance; z <= distance; ++z) {
                // About one column in five of the 15x15 grid (distance 7 gives -7..7) is tried, at
                // a random height 0 to 7 above center.
                if (rand.nextInt(5) != 0) {
                    continue;
                }
                BlockPos start = center.m_7918_(x, rand.nextInt(8), z);
                if (!level.m_8055_(start).m_60713_(ModBlocks.LEGACY_BLOCKS.get("leaves_wyvern_lair").get())) {
                    continue;
                }
                // Each of the four neighbours of a leaf block gets a different side property and
                // its own height of 1 to 7.
                placeVineColumn(level, start.m_122012_(), VineBlock.f_57836_, 1 + rand.nextInt(7));
                placeVineColumn(level, start.m_122019_(), VineBlock.f_57834_, 1 + rand.nextInt(7));
                placeVineColumn(level, start.m_122024_(), VineBlock.f_57835_, 1 + rand.nextInt(7));
                placeVineColumn(level, start.m_122029_(), VineBlock.f_57837_, 1 + rand.nextInt(7));
            }
        }
    }

    /**
     * Does nothing unless start is empty. Otherwise it fills up to height blocks along m_6625_ and
     * stops at the first non-empty block, so vines never replace anything.
     */
    private static void placeVineColumn(ServerLevel level, BlockPos start, BooleanProperty side, int height) {
        if (!level.m_8055_(start).m_60795_()) {
            return;
        }
        BlockState vines = Blocks.f_50191_.m_49966_().m_61124_(side, true);
        for (int i = 0; i < height; ++i) {
            BlockPos pos = start.m_6625_(i);
            if (!level.m_8055_(pos).m_60795_()) {
                return;
            }
            level.m_7731_(pos, vines, 3);
        }
    }

    private static BooleanProperty vineProperty(Direction dir) {
        return switch (dir) {
            case NORTH -> VineBlock.f_57834_;
            case SOUTH -> VineBlock.f_57836_;
            case EAST -> VineBlock.f_57835_;
            case WEST -> VineBlock.f_57837_;
            // Only horizontal sides are passed by the callers; any other direction falls back to
            // the NORTH property.
            default -> VineBlock.f_57834_;
        };
    }

    /**
     * Lair rock is excluded here although findWyvernSurface accepts it. A surface found on rock
     * therefore gets no shrub or tree, while grass scatter and mushrooms still try there.
     */
    private static boolean isWyvernSoil(BlockState state) {
        return state.m_60713_(ModBlocks.WYVERN_GRASS.get()) || state.m_60713_(ModBlocks.DIRT_WYVERN.get());
    }
}
