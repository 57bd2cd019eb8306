// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** A configured feature with the placement modifiers that turn one origin into the positions it is placed at. */
public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> f_191775_, List<PlacementModifier> f_191776_) {
    public boolean m_226369_(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        Stream<BlockPos> positions = Stream.of(origin);
        for (PlacementModifier modifier : f_191776_) positions = positions.flatMap(pos -> modifier.positions(level, random, pos));
        boolean placed = false;
        for (BlockPos pos : positions.toList()) placed |= f_191775_.m_203334_().m_224953_(level, generator, random, pos);
        return placed;
    }
}
