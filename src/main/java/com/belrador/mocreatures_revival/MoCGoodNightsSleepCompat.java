/*
 * Tells whether a position lies in one of the listed Good Night's Sleep biomes. It compares the
 * biome key's namespace with good_nights_sleep and its path with a fixed name set. The
 * ServerLevelAccessor overloads only forward to the LevelAccessor ones.
 */
package com.belrador.mocreatures_revival;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

public final class MoCGoodNightsSleepCompat {
    private static final String MODID = "good_nights_sleep";
    private static final Set<String> DREAM_BIOMES = Set.of("dreamy_forest", "good_dream_plains", "lollipop_lands", "sleepy_hills");
    private static final Set<String> NIGHTMARE_BIOMES = Set.of("nightmare_mound", "shameful_plains", "wasted_forest");

    private MoCGoodNightsSleepCompat() {}
    /**
     * The cast is needed: a ServerLevelAccessor is also a LevelAccessor, so without it the call
     * would pick this same overload and recurse.
     */
    public static boolean isDreamBiome(ServerLevelAccessor level, BlockPos pos) { return isDreamBiome((LevelAccessor) level, pos); }
    public static boolean isDreamBiome(LevelAccessor level, BlockPos pos) { return matches(level, pos, DREAM_BIOMES); }
    public static boolean isNightmareBiome(ServerLevelAccessor level, BlockPos pos) { return isNightmareBiome((LevelAccessor) level, pos); }
    public static boolean isNightmareBiome(LevelAccessor level, BlockPos pos) { return matches(level, pos, NIGHTMARE_BIOMES); }

    private static boolean matches(LevelAccessor level, BlockPos pos, Set<String> paths) {
        // A biome holder with no key, or with a key from another namespace, yields false.
        return level.m_204166_(pos).m_203543_().map(ResourceKey::m_135782_)
                .filter(location -> MODID.equals(location.m_135827_()))
                .map(ResourceLocation::m_135815_)
                .map(paths::contains).orElse(false);
    }
}
