// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Biome keys; apart from plains, desert and badlands, the paths are biome_ plus a number, unlike
 * Minecraft's keys, which name vanilla biomes, so data naming those biomes matches none of them.
 */
public abstract class Biomes {
    private static ResourceKey<Biome> k(String n) { return ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", n)); }
    public static final ResourceKey<Biome> f_48202_ = k("plains");
    public static final ResourceKey<Biome> f_48203_ = k("desert");
    public static final ResourceKey<Biome> f_48159_ = k("badlands");
    public static final ResourceKey<Biome> f_48157_ = k("biome_48157");
    public static final ResourceKey<Biome> f_48158_ = k("biome_48158");
    public static final ResourceKey<Biome> f_48176_ = k("biome_48176");
    public static final ResourceKey<Biome> f_48182_ = k("biome_48182");
    public static final ResourceKey<Biome> f_48194_ = k("biome_48194");
    public static final ResourceKey<Biome> f_48197_ = k("biome_48197");
    public static final ResourceKey<Biome> f_48207_ = k("biome_48207");
    public static final ResourceKey<Biome> f_48208_ = k("biome_48208");
    public static final ResourceKey<Biome> f_48222_ = k("biome_48222");
    public static final ResourceKey<Biome> f_186753_ = k("biome_186753");
    public static final ResourceKey<Biome> f_186754_ = k("biome_186754");
    public static final ResourceKey<Biome> f_186755_ = k("biome_186755");
    public static final ResourceKey<Biome> f_186756_ = k("biome_186756");
    public static final ResourceKey<Biome> f_186760_ = k("biome_186760");
    public static final ResourceKey<Biome> f_186761_ = k("biome_186761");
    public static final ResourceKey<Biome> f_186768_ = k("biome_186768");
    public static final ResourceKey<Biome> f_186769_ = k("biome_186769");
    public static final ResourceKey<Biome> f_220595_ = k("biome_220595");
}
