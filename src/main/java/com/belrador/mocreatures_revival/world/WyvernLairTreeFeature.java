/*
 * Grows a large tree of wyvern lair logs and leaves from a feature origin, in the manner of a
 * branching oak. place checks that the soil, the neighbourhood and the space above are suitable,
 * then builds the tree in four steps. generateLeafNodeList picks leaf cluster centres and their
 * trunk attachment heights. generateLeaves draws the leaf clusters, generateTrunk draws a 2x2
 * trunk, and generateLeafNodeBases draws the branches. All helpers share the per-call fields set
 * at the start of place. Log and leaf placement goes through setBlock, so the structure only
 * overwrites air, grass-like blocks, its own leaves and, for logs, its own logs.
 */
package com.belrador.mocreatures_revival.world;

import com.belrador.mocreatures_revival.ModBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WyvernLairTreeFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * For an axis a, entries a and a+3 give the two other coordinate indices; drawLogLine,
     * checkBlockLine and placeLeafCircle use them to step across a plane or along a line.
     */
    private static final byte[] OTHER_COORD_PAIRS = new byte[]{2, 0, 0, 1, 2, 1};
    /**
     * Origin as x, y, z, copied in place from the context before any helper runs.
     */
    private final int[] basePos = new int[]{0, 0, 0};
    private final double heightAttenuation = 0.618D;
    private final double branchSlope = 0.381D;
    private final double scaleWidth = 1D;
    private final double leafDensity = 1D;
    private final int trunkSize = 2;
    private final int heightLimitLimit = 30;
    private final int leafDistanceLimit = 10;

    /**
     * Every place call overwrites these fields and all helpers read them, so place calls on the
     * one instance are synchronized and never overlap.
     */
    private WorldGenLevel level;
    private RandomSource random;
    private BlockState log;
    private BlockState leaves;
    private int heightLimit;
    private int height;
    /**
     * Each entry is {x, y, z, trunkY}: a leaf cluster's base and the trunk height its branch
     * starts from.
     */
    private int[][] leafNodes;

    public WyvernLairTreeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public synchronized boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        level = context.m_159774_();
        random = context.m_225041_();
        log = withAxis(ModBlocks.LEGACY_BLOCKS.get("wyvern_lair_log").get().m_49966_(), Direction.Axis.Y);
        leaves = persistentLeaves();

        BlockPos origin = context.m_159777_();
        basePos[0] = origin.m_123341_();
        basePos[1] = origin.m_123342_();
        basePos[2] = origin.m_123343_();
        // nextInt(21) makes the limit 14 to 34; validTreeLocation may then lower it.
        heightLimit = 14 + random.m_188503_(heightLimitLimit - 9);

        // This runs before generateLeafNodeList because it can shrink heightLimit, and all later
        // sizes derive from heightLimit.
        if (!validTreeLocation(origin)) {
            return false;
        }

        generateLeafNodeList();
        // Leaves go down before any log; setBlock lets logs replace leaves, and leaf circles never
        // replace logs, so trunk and branches win where they overlap.
        generateLeaves();
        generateTrunk();
        generateLeafNodeBases();
        return true;
    }

    private void generateLeafNodeList() {
        // With heightLimit 20 the trunk reaches 12 blocks.
        height = (int) (heightLimit * heightAttenuation);
        if (height >= heightLimit) {
            height = heightLimit - 1;
        }

        // With heightLimit 20 this is (int) (1.382 + (20 / 13)^2) = 3 candidate nodes per layer.
        int leafNodeCount = (int) (1.382D + Math.pow(leafDensity * heightLimit / 13D, 2D));
        if (leafNodeCount < 1) {
            leafNodeCount = 1;
        }

        // At most leafNodeCount nodes per layer plus the top node, which fits within leafNodeCount
        // * heightLimit rows.
        int[][] nodes = new int[leafNodeCount * heightLimit][4];
        int topY = basePos[1] + heightLimit - leafDistanceLimit;
        int count = 1;
        int trunkTop = basePos[1] + height;
        int y = topY - basePos[1];
        // The first node sits straight above the origin, 10 below the height limit, and branches
        // from the trunk top.
        nodes[0][0] = basePos[0];
        nodes[0][1] = topY;
        nodes[0][2] = basePos[2];
        nodes[0][3] = trunkTop;
        topY--;

        // Layers are walked from heightLimit - 10 down to 0 relative to the base; y and topY fall
        // together.
        while (y >= 0) {
            float layerSize = layerSize(y);
            if (layerSize < 0F) {
                topY--;
                y--;
                continue;
            }

            for (int i = 0; i < leafNodeCount; i++) {
                // The radius ranges from 0.328 to 1.328 times the layer size, so nodes scatter
                // around the trunk rather than on a ring.
                double horizontalRadius = scaleWidth * layerSize * (random.m_188501_() + 0.328D);
                double radAngle = random.m_188501_() * 2D * Math.PI;
                int radX = Mth.m_14107_(horizontalRadius * Math.sin(radAngle) + basePos[0] + 0.5D);
                int radZ = Mth.m_14107_(horizontalRadius * Math.cos(radAngle) + basePos[2] + 0.5D);
                int[] leafBase = {radX, topY, radZ};
                int[] leafTop = {radX, topY + leafDistanceLimit, radZ};

                // A candidate is kept only if the 10-block column above it is clear and the branch
                // line from the trunk to it is also clear.
                if (checkBlockLine(leafBase, leafTop) == -1) {
                    int[] trunk = {basePos[0], basePos[1], basePos[2]};
                    double distance = Math.sqrt(Math.pow(Math.abs(basePos[0] - leafBase[0]), 2D) + Math.pow(Math.abs(basePos[2] - leafBase[2]), 2D));
                    double branchHeight = distance * branchSlope;
                    // The branch starts lower by 0.381 per block of horizontal distance, capped at
                    // the trunk top; a node 5 out at layer 10 attaches at (int) (10 - 1.905) = 8.
                    trunk[1] = leafBase[1] - branchHeight > trunkTop ? trunkTop : (int) (leafBase[1] - branchHeight);

                    if (checkBlockLine(trunk, leafBase) == -1) {
                        nodes[count][0] = radX;
                        nodes[count][1] = topY;
                        nodes[count][2] = radZ;
                        nodes[count][3] = trunk[1];
                        count++;
                    }
                }
            }

            topY--;
            y--;
        }

        leafNodes = new int[count][4];
        System.arraycopy(nodes, 0, leafNodes, 0, count);
    }

    private void placeLeafCircle(int x, int y, int z, float radius, byte axis) {
        // Adding 0.618 rounds the scan box up; radius 3 scans -3..3.
        int blockRadius = (int) (radius + 0.618D);
        byte firstAxis = OTHER_COORD_PAIRS[axis];
        byte secondAxis = OTHER_COORD_PAIRS[axis + 3];
        int[] center = new int[]{x, y, z};
        int[] pos = new int[]{0, 0, 0};
        pos[axis] = center[axis];

        for (int i1 = -blockRadius; i1 <= blockRadius; i1++) {
            pos[firstAxis] = center[firstAxis] + i1;

            for (int i2 = -blockRadius; i2 <= blockRadius; i2++) {
                // Cells are tested by their centre offset; for radius 3 the cell (2, 1) gives 6.25
                // + 2.25 = 8.5 and is filled, and (2, 2) gives 12.5 and is not.
                double distance = Math.pow(Math.abs(i1) + 0.5D, 2D) + Math.pow(Math.abs(i2) + 0.5D, 2D);
                if (distance > radius * radius) {
                    continue;
                }

                pos[secondAxis] = center[secondAxis] + i2;
                BlockPos leafPos = new BlockPos(pos[0], pos[1], pos[2]);
                BlockState current = level.m_8055_(leafPos);
                // Only air or existing leaves are replaced, so leaves never overwrite logs or
                // ground.
                if (current.m_60795_() || current.m_60713_(leaves.m_60734_())) {
                    setBlock(leafPos, leaves);
                }
            }
        }
    }

    private float layerSize(int y) {
        // Layers below 30% of the height limit get a negative size, which generateLeafNodeList
        // skips.
        if (y < heightLimit * 0.3D) {
            return -1.618F;
        }

        float radius = heightLimit / 2F;
        float variation = heightLimit / 2F - y;
        float size;
        if (variation == 0F) {
            size = radius;
        } else if (Math.abs(variation) >= radius) {
            size = 0F;
        } else {
            // The size follows a circle over the height limit; with heightLimit 20, layer 6 is 0.5
            // * sqrt(100 - 16) ≈ 4.58 and layer 10 is 5.
            size = (float) Math.sqrt(Math.pow(Math.abs(radius), 2D) - Math.pow(Math.abs(variation), 2D));
        }
        return size * 0.5F;
    }

    private float leafSize(int y) {
        if (y < 0 || y >= leafDistanceLimit) {
            return -1F;
        }
        // A cluster is 10 layers tall, with radius 2 at its bottom and top layer and 3 in between.
        return (y != 0 && y != leafDistanceLimit - 1) ? 3F : 2F;
    }

    /**
     * Circles are laid flat, in the x-z plane, one per layer upward from the node base.
     */
    private void generateLeafNode(int x, int y, int z) {
        for (int dy = y; dy < y + leafDistanceLimit; dy++) {
            float radius = leafSize(dy - y);
            placeLeafCircle(x, dy, z, radius, (byte) 1);
        }
    }

    /**
     * Steps along the axis with the largest change and rounds the other two coordinates, so every
     * step places one log oriented along that axis; a zero-length line places nothing.
     */
    private void drawLogLine(int[] from, int[] to) {
        int[] deltas = new int[]{0, 0, 0};
        byte axis = 0;

        for (byte i = 0; i < 3; i++) {
            deltas[i] = to[i] - from[i];
            if (Math.abs(deltas[i]) > Math.abs(deltas[axis])) {
                axis = i;
            }
        }

        if (deltas[axis] == 0) {
            return;
        }

        byte axis1 = OTHER_COORD_PAIRS[axis];
        byte axis2 = OTHER_COORD_PAIRS[axis + 3];
        byte direction = deltas[axis] > 0 ? (byte) 1 : (byte) -1;
        double slope1 = (double) deltas[axis1] / deltas[axis];
        double slope2 = (double) deltas[axis2] / deltas[axis];
        int[] pos = new int[]{0, 0, 0};
        Direction.Axis logAxis = axis == 0 ? Direction.Axis.X : axis == 1 ? Direction.Axis.Y : Direction.Axis.Z;
        BlockState lineLog = withAxis(log, logAxis);

        // Both endpoints are included, so a line from y 0 to y 12 places 13 logs.
        for (int steps = 0; steps != deltas[axis] + direction; steps += direction) {
            pos[axis] = Mth.m_14107_(from[axis] + steps + 0.5D);
            pos[axis1] = Mth.m_14107_(from[axis1] + steps * slope1 + 0.5D);
            pos[axis2] = Mth.m_14107_(from[axis2] + steps * slope2 + 0.5D);
            setBlock(new BlockPos(pos[0], pos[1], pos[2]), lineLog);
        }
    }

    private void generateLeaves() {
        for (int[] leafNode : leafNodes) {
            generateLeafNode(leafNode[0], leafNode[1], leafNode[2]);
        }
    }

    private boolean leafNodeNeedsBase(int yOffset) {
        return yOffset >= heightLimit * 0.2D;
    }

    private void generateTrunk() {
        int bottomX = basePos[0];
        int bottomY = basePos[1];
        int bottomZ = basePos[2];
        int topY = basePos[1] + height;
        int[] from = new int[]{bottomX, bottomY, bottomZ};
        int[] to = new int[]{bottomX, topY, bottomZ};
        drawLogLine(from, to);

        // Draws four columns at (x, z), (x + 1, z), (x + 1, z + 1) and (x, z + 1), so the trunk
        // extends toward +X and +Z from the origin.
        if (trunkSize == 2) {
            from[0]++;
            to[0]++;
            drawLogLine(from, to);
            from[2]++;
            to[2]++;
            drawLogLine(from, to);
            from[0]--;
            to[0]--;
            drawLogLine(from, to);
        }
    }

    private void generateLeafNodeBases() {
        int[] trunkBase = new int[]{basePos[0], basePos[1], basePos[2]};
        for (int[] leafNode : leafNodes) {
            int[] leafBase = new int[]{leafNode[0], leafNode[1], leafNode[2]};
            trunkBase[1] = leafNode[3];
            int yOffset = trunkBase[1] - basePos[1];
            // Nodes that attach below 20% of the height limit get no branch; with heightLimit 20
            // that is under 4 blocks above the base.
            if (leafNodeNeedsBase(yOffset)) {
                drawLogLine(trunkBase, leafBase);
            }
        }
    }

    /**
     * Walks the same stepped line as drawLogLine but floors without the 0.5 offset. It returns -1
     * when every block on the line is replaceable or the line has zero length, otherwise the
     * number of steps before the first blocking block.
     */
    private int checkBlockLine(int[] from, int[] to) {
        int[] deltas = new int[]{0, 0, 0};
        byte axis = 0;

        for (byte i = 0; i < 3; i++) {
            deltas[i] = to[i] - from[i];
            if (Math.abs(deltas[i]) > Math.abs(deltas[axis])) {
                axis = i;
            }
        }

        if (deltas[axis] == 0) {
            return -1;
        }

        byte axis1 = OTHER_COORD_PAIRS[axis];
        byte axis2 = OTHER_COORD_PAIRS[axis + 3];
        byte direction = deltas[axis] > 0 ? (byte) 1 : (byte) -1;
        double slope1 = (double) deltas[axis1] / deltas[axis];
        double slope2 = (double) deltas[axis2] / deltas[axis];
        int[] pos = new int[]{0, 0, 0};
        int steps = 0;

        while (steps != deltas[axis] + direction) {
            pos[axis] = from[axis] + steps;
            pos[axis1] = Mth.m_14107_(from[axis1] + steps * slope1);
            pos[axis2] = Mth.m_14107_(from[axis2] + steps * slope2);
            if (!isReplaceable(new BlockPos(pos[0], pos[1], pos[2]))) {
                break;
            }
            steps += direction;
        }

        // Reaching one step past the end means nothing blocked the line.
        return steps == deltas[axis] + direction ? -1 : Math.abs(steps);
    }

    private boolean validTreeLocation(BlockPos origin) {
        // Only wyvern grass or wyvern dirt directly under the origin can support the tree.
        if (!isWyvernSoil(level.m_8055_(origin.m_7495_()))) {
            return false;
        }

        if (hasNearbyWyvernTree(origin)) {
            return false;
        }

        int[] from = new int[]{origin.m_123341_(), origin.m_123342_(), origin.m_123343_()};
        int[] to = new int[]{origin.m_123341_(), origin.m_123342_() + heightLimit - 1, origin.m_123343_()};
        int blockID = checkBlockLine(from, to);
        if (blockID == -1) {
            return true;
        }
        // A blocker fewer than 6 blocks above the origin rejects the spot; a farther one caps the
        // tree, so a blocker 8 above sets heightLimit to 8.
        if (blockID < 6) {
            return false;
        }

        heightLimit = blockID;
        return true;
    }

    private boolean isReplaceable(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60795_()
                || state.m_60713_(Blocks.f_50191_)
                || state.m_60713_(Blocks.f_50072_)
                || state.m_60713_(Blocks.f_50073_)
                || state.m_60713_(ModBlocks.LEGACY_BLOCKS.get("tall_grass_wyvern_lair").get())
                || state.m_60713_(leaves.m_60734_());
    }

    private void setBlock(BlockPos pos, BlockState state) {
        BlockState current = level.m_8055_(pos);
        // Logs may also replace logs, so where branches cross, the later line's orientation wins.
        if (isReplaceable(pos) || (state.m_60713_(log.m_60734_()) && current.m_60713_(log.m_60734_()))) {
            level.m_7731_(pos, state, 2);
        }
    }

    private BlockState persistentLeaves() {
        BlockState state = ModBlocks.LEGACY_BLOCKS.get("leaves_wyvern_lair").get().m_49966_();
        // Sets the leaves' persistence property to true only when the block has that property,
        // leaving other blocks' states untouched.
        if (state.m_61138_(LeavesBlock.f_54419_)) {
            state = state.m_61124_(LeavesBlock.f_54419_, true);
        }
        return state;
    }

    private BlockState withAxis(BlockState state, Direction.Axis axis) {
        if (state.m_61138_(RotatedPillarBlock.f_55923_)) {
            return state.m_61124_(RotatedPillarBlock.f_55923_, axis);
        }
        return state;
    }

    private boolean isWyvernSoil(BlockState state) {
        return state.m_60713_(ModBlocks.WYVERN_GRASS.get()) || state.m_60713_(ModBlocks.DIRT_WYVERN.get());
    }

    private boolean hasNearbyWyvernTree(BlockPos origin) {
        Block logBlock = ModBlocks.LEGACY_BLOCKS.get("wyvern_lair_log").get();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                // Scans a disc of radius 10 around the origin, from 4 below to 8 above, and
                // rejects the spot if any wyvern lair log is found.
                if ((x * x) + (z * z) > 100) {
                    continue;
                }
                for (int y = -4; y <= 8; y++) {
                    pos.m_122178_(origin.m_123341_() + x, origin.m_123342_() + y, origin.m_123343_() + z);
                    if (level.m_8055_(pos).m_60713_(logBlock)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
