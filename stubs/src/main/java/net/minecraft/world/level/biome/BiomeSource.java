// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.WorldLoader;

/** Where a level's biomes come from; the codec reads "minecraft:fixed" with its "biome" from the biomes being loaded. */
public abstract class BiomeSource {
    public static final Codec<BiomeSource> f_47888_ = json -> {
        String type = json.getAsJsonObject().get("type").getAsString();
        if (!type.equals("minecraft:fixed")) throw new IllegalStateException("Unknown biome source " + type);
        return new FixedBiomeSource(WorldLoader.biome(new ResourceLocation(json.getAsJsonObject().get("biome").getAsString())));
    };

    /** The biome at block x, y, z. */
    public abstract Holder<Biome> biomeAt(int x, int y, int z);
}
