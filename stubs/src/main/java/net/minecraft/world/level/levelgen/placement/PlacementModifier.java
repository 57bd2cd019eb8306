// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;

/** Turns a position into the positions a feature is placed at; read from a placed feature's "placement" list. */
public interface PlacementModifier {
    Stream<BlockPos> positions(WorldGenLevel level, RandomSource random, BlockPos pos);

    /** minecraft:in_square, heightmap, rarity_filter and height_range (uniform between absolute heights). */
    static PlacementModifier fromJson(JsonObject json) {
        return switch (json.get("type").getAsString()) {
            case "minecraft:in_square" -> (level, random, pos) -> Stream.of(pos.m_7918_(random.m_188503_(16), 0, random.m_188503_(16)));
            case "minecraft:heightmap" -> (level, random, pos) -> {
                int y = level.m_6924_(Heightmap.Types.valueOf(json.get("heightmap").getAsString()), pos.m_123341_(), pos.m_123343_());
                return y > level.m_141937_() ? Stream.of(new BlockPos(pos.m_123341_(), y, pos.m_123343_())) : Stream.empty();
            };
            case "minecraft:rarity_filter" -> (level, random, pos) -> random.m_188501_() < 1.0F / json.get("chance").getAsInt() ? Stream.of(pos) : Stream.empty();
            case "minecraft:height_range" -> (level, random, pos) -> {
                JsonObject height = json.getAsJsonObject("height");
                int min = height.getAsJsonObject("min_inclusive").get("absolute").getAsInt(), max = height.getAsJsonObject("max_inclusive").get("absolute").getAsInt();
                return Stream.of(new BlockPos(pos.m_123341_(), min + random.m_188503_(max - min + 1), pos.m_123343_()));
            };
            default -> throw new IllegalStateException("Unknown placement modifier " + json.get("type"));
        };
    }
}
