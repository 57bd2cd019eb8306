/*
 * Sets up two deferred registers under the "mo_creatures_revival" namespace, one for chunk
 * generator codecs and one for features, and attaches the wyvern lair entries to them. The entries
 * are one generator codec and five features that take no configuration. Each entry is a supplier
 * lambda, so its object is built only when the register is processed. register must be handed the
 * mod event bus during setup, and the RegistryObject fields can only be resolved after that.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.world.WyvernLairChunkGenerator;
import com.belrador.mocreatures_revival.world.WyvernLairClassicWaterLakeFeature;
import com.belrador.mocreatures_revival.world.WyvernLairGrassFeature;
import com.belrador.mocreatures_revival.world.WyvernLairMushroomsFeature;
import com.belrador.mocreatures_revival.world.WyvernLairTreeFeature;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModWorldGen {
    public static final DeferredRegister<Codec<? extends ChunkGenerator>> CHUNK_GENERATORS = DeferredRegister.create(Registries.f_256783_,
            "mo_creatures_revival");

    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(Registries.f_256833_,
            "mo_creatures_revival");

    /**
     * Only the existing static CODEC is supplied, so how the generator serializes is decided by
     * that field.
     */
    public static final RegistryObject<Codec<? extends ChunkGenerator>> WYVERN_LAIR = CHUNK_GENERATORS.register("wyvern_lair",
            () -> WyvernLairChunkGenerator.CODEC);

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WYVERN_LAIR_GRASS_PATCH = FEATURES.register("wyvern_lair_grass_patch",
            () -> new WyvernLairGrassFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WYVERN_LAIR_MUSHROOM_PATCH = FEATURES.register("wyvern_lair_mushroom_patch",
            () -> new WyvernLairMushroomsFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WYVERN_LAIR_TREE = FEATURES.register("wyvern_lair_tree",
            () -> new WyvernLairTreeFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WYVERN_LAIR_CLASSIC_WATER_LAKE = FEATURES.register("wyvern_lair_classic_water_lake",
            () -> new WyvernLairClassicWaterLakeFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * The lava lake reuses the water lake feature class and passes one extra block state, so a
     * constructor change in that class affects both lake entries.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WYVERN_LAIR_CLASSIC_LAVA_LAKE = FEATURES.register("wyvern_lair_classic_lava_lake",
            () -> new WyvernLairClassicWaterLakeFeature(NoneFeatureConfiguration.f_67815_, Blocks.f_49991_.m_49966_()));

    private ModWorldGen() {
    }

    /**
     * Both registers must be subscribed here, or their entries never reach the game registries.
     */
    public static void register(IEventBus modEventBus) {
        CHUNK_GENERATORS.register(modEventBus);
        FEATURES.register(modEventBus);
    }
}
