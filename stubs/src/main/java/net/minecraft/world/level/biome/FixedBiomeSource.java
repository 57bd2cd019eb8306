// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

/** One biome everywhere. */
public class FixedBiomeSource extends BiomeSource {
    private final Holder<Biome> biome;
    public FixedBiomeSource(Holder<Biome> biome) { this.biome = biome; }
    @Override public Holder<Biome> biomeAt(int x, int y, int z) { return biome; }
}
