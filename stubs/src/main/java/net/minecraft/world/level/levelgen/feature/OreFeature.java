// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

/** Plain ore vein: up to size blocks in a small random walk from the origin, where the rule test matches. */
public class OreFeature extends Feature<OreConfiguration> {
    public OreFeature(Codec<OreConfiguration> codec) { super(codec); }
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        RandomSource r = ctx.m_225041_();
        OreConfiguration c = ctx.m_159778_();
        BlockPos pos = ctx.m_159777_();
        boolean placed = false;
        for (int i = 0; i < c.f_67839_; i++) {
            if (c.target.m_214163_(level.m_8055_(pos), r)) { level.m_7731_(pos, c.state, 2); placed = true; }
            pos = pos.m_7918_(r.m_188503_(3) - 1, r.m_188503_(3) - 1, r.m_188503_(3) - 1);
        }
        return placed;
    }
}
