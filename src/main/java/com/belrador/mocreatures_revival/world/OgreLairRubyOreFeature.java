/*
 * Generates ruby ore veins inside ogre-lair rock, but only when a block registered as
 * revived_roses:ruby_ore exists; otherwise placement returns false and nothing changes.
 */
package com.belrador.mocreatures_revival.world;

import com.belrador.mocreatures_revival.ModBlocks;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraftforge.registries.ForgeRegistries;

public final class OgreLairRubyOreFeature extends Feature<NoneFeatureConfiguration> {
    private static final ResourceLocation RUBY_ORE = new ResourceLocation("revived_roses", "ruby_ore");

    public OgreLairRubyOreFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    /**
     * The configuration is built on each call because the ruby block comes from the revived_roses
     * namespace and is looked up in the registry at that point. Placement goes to a built-in
     * feature with a copied context that carries this configuration.
     */
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        if (!ForgeRegistries.BLOCKS.containsKey(RUBY_ORE)) {
            return false;
        } else {
            Block rock = (Block)ModBlocks.LEGACY_BLOCKS.get("rock_ogre_lair").get();
            Block ruby = (Block)ForgeRegistries.BLOCKS.getValue(RUBY_ORE);
            // Only the ogre-lair rock block is replaced, using the ruby block's default state,
            // vein size 3 and discard chance 0.
            OreConfiguration config = new OreConfiguration(new BlockMatchTest(rock), ruby.m_49966_(), 3, 0.0F);
            return Feature.f_65731_.m_142674_(new FeaturePlaceContext(context.m_190935_(), context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), config));
        }
    }
}
