// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A tree's parts as its JSON names them; the stand-in reads simple state providers (a block's default
 * state), the straight trunk placer, the blob foliage placer and the two-layers feature size.
 */
public class TreeConfiguration implements FeatureConfiguration {
    public static final Codec<TreeConfiguration> CODEC = json -> new TreeConfiguration(json.getAsJsonObject());
    public final BlockState trunk, foliage, dirt;
    public final int baseHeight, heightRandA, heightRandB;
    public final int foliageRadius, foliageOffset, foliageHeight;
    public final int sizeLimit, lowerSize, upperSize;
    public final boolean forceDirt;

    /**
     * Decorators, root placer and the other tree fields of the JSON are never read, unlike the
     * host's codec.
     */
    private TreeConfiguration(JsonObject c) {
        trunk = state(part(c, "trunk_provider", "simple_state_provider"));
        foliage = state(part(c, "foliage_provider", "simple_state_provider"));
        dirt = state(part(c, "dirt_provider", "simple_state_provider"));
        JsonObject trunkPlacer = part(c, "trunk_placer", "straight_trunk_placer");
        baseHeight = trunkPlacer.get("base_height").getAsInt();
        heightRandA = trunkPlacer.get("height_rand_a").getAsInt();
        heightRandB = trunkPlacer.get("height_rand_b").getAsInt();
        JsonObject foliagePlacer = part(c, "foliage_placer", "blob_foliage_placer");
        foliageRadius = foliagePlacer.get("radius").getAsInt();
        foliageOffset = foliagePlacer.get("offset").getAsInt();
        foliageHeight = foliagePlacer.get("height").getAsInt();
        JsonObject size = part(c, "minimum_size", "two_layers_feature_size");
        sizeLimit = size.has("limit") ? size.get("limit").getAsInt() : 1;
        lowerSize = size.has("lower_size") ? size.get("lower_size").getAsInt() : 0;
        upperSize = size.has("upper_size") ? size.get("upper_size").getAsInt() : 1;
        forceDirt = c.has("force_dirt") && c.get("force_dirt").getAsBoolean();
    }

    private static JsonObject part(JsonObject config, String field, String type) {
        JsonObject part = config.getAsJsonObject(field);
        if (!new ResourceLocation(part.get("type").getAsString()).equals(new ResourceLocation(type)))
            throw new IllegalStateException("Tree " + field + ": the stand-in reads only minecraft:" + type);
        return part;
    }

    private static BlockState state(JsonObject provider) {
        // Any Properties of the state are ignored and the block's default state is used; the
        // host's simple state provider keeps them.
        ResourceLocation id = new ResourceLocation(provider.getAsJsonObject("state").get("Name").getAsString());
        Block block = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getValue(id);
        if (block == null) throw new IllegalStateException("Tree: unknown block " + id);
        return block.m_49966_();
    }
}
