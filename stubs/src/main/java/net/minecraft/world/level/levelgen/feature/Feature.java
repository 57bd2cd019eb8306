// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<OreConfiguration> f_65731_ = new OreFeature(Codec.unit(() -> null));
    private final Codec<FC> codec;
    public Feature(Codec<FC> codec) { this.codec = codec; }
    public Codec<FC> codec() { return codec; }
    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
