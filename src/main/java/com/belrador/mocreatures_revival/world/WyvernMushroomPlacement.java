/*
 * Decides where a wyvern mushroom may go. The position must be empty, inside build height and able
 * to hold the mushroom. A floor block in the checked tag always allows it. Otherwise, a short
 * light search must find no sky and no strong emitter nearby.
 */
package com.belrador.mocreatures_revival.world;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public final class WyvernMushroomPlacement {
    private static final Direction[] DIRECTIONS = Direction.values();

    private WyvernMushroomPlacement() {
    }

    public static boolean canPlace(LevelReader level, BlockPos pos, BlockState mushroom) {
        if (pos.m_123342_() < level.m_141937_() || pos.m_123342_() >= level.m_151558_()) {
            return false;
        }
        if (!level.m_8055_(pos).m_60795_() || !mushroom.m_60710_(level, pos)) {
            return false;
        }
        if (level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_13057_)) {
            return true;
        }
        return !mayReceiveBrightLight(level, pos);
    }

    /**
     * Walks outward from the origin as a 0-1 breadth-first search, where loss counts light lost on
     * the way. It returns true on reaching open sky or a block whose emission minus loss is at
     * least 13.
     */
    private static boolean mayReceiveBrightLight(LevelReader level, BlockPos origin) {
        boolean sky = level.m_6042_().f_223549_();
        ArrayDeque<Node> pending = new ArrayDeque<>();
        Map<BlockPos, Integer> losses = new HashMap<>();
        pending.add(new Node(origin.m_7949_(), 0));
        losses.put(origin.m_7949_(), 0);

        while (!pending.isEmpty()) {
            Node node = pending.removeFirst();
            // A position can be queued again at a lower loss, so an entry whose loss no longer
            // matches the map is stale and skipped.
            if (losses.get(node.pos()) != node.loss()) {
                continue;
            }

            if (sky && (node.pos().m_123342_() >= level.m_151558_()
                    || node.pos().m_123342_() >= level.m_6924_(Heightmap.Types.WORLD_SURFACE, node.pos().m_123341_(), node.pos().m_123343_()))) {
                return true;
            }

            BlockState state = level.m_8055_(node.pos());
            if (state.getLightEmission(level, node.pos()) - node.loss() >= 13) {
                return true;
            }

            int opacity = state.m_60739_(level, node.pos());
            for (Direction direction : DIRECTIONS) {
                // The cost comes from the opacity of the block being left. In a sky dimension,
                // moving up through a clear block costs 0, so open air above is followed freely.
                int step = Math.max(opacity, sky && direction == Direction.UP ? 0 : 1);
                int loss = node.loss() + step;
                // With a budget of 2, a clear path reaches two blocks sideways or down. A 15
                // emitter two steps away gives 13 and counts, but a 14 emitter gives only 12.
                if (loss > 2) {
                    continue;
                }

                BlockPos next = node.pos().m_121945_(direction);
                if (next.m_123342_() < level.m_141937_()
                        || (next.m_123342_() >= level.m_151558_() && !sky)
                        || loss >= losses.getOrDefault(next, Integer.MAX_VALUE)) {
                    continue;
                }

                losses.put(next, loss);
                Node candidate = new Node(next, loss);
                // Zero-cost steps go to the front, so the deque stays ordered by loss.
                if (step == 0) {
                    pending.addFirst(candidate);
                } else {
                    pending.addLast(candidate);
                }
            }
        }

        return false;
    }

    private record Node(BlockPos pos, int loss) {
    }
}
