// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraftforge.registries.GameData;

public abstract class Feature<FC extends FeatureConfiguration> {
    /**
     * Its codec decodes every input to null, unlike the host's ore feature codec.
     */
    public static final Feature<OreConfiguration> f_65731_ = new OreFeature(Codec.unit(() -> null));
    /** Registered as minecraft:tree, as the host's bootstrap registers it. */
    public static final Feature<TreeConfiguration> f_65760_ = new TreeFeature(TreeConfiguration.CODEC);
    static { GameData.getRegistry(Registries.f_256833_).register(new ResourceLocation("minecraft", "tree"), f_65760_); }
    private final Codec<FC> codec;
    public Feature(Codec<FC> codec) { this.codec = codec; }
    public Codec<FC> codec() { return codec; }
    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
